/*
 * Gives typed access to thirteen child views of the holder_article_summary_big_live_live layout
 * and to its LinearLayout root. The inflate overloads create the tree and delegate to bind, which
 * resolves each child by id in a fixed order. bind constructs the holder only when every lookup
 * succeeds and otherwise throws on the first missing id. Unlike the other holders in this
 * document, no public field aliases the root here; it is reachable only through getRoot.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class HolderArticleSummaryBigLiveLiveBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, like bigImageCaptionBg, so any view class under this id is accepted without a
   * cast.
   */
  @NonNull
  public final View articleSummaryBackgroundView;

  @NonNull
  public final View bigImageCaptionBg;

  /**
   * The generic lookup result is cast on assignment in bind. A view of another class under
   * content_type_icon, or under treatment_icon, fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView contentTypeIcon;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ImageView pubLogo;

  @NonNull
  public final TextView publishedTime;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView sponsoredLabel;

  /**
   * A nested ConstraintLayout found by id, not the root. It is typed so callers can reach
   * ConstraintLayout members without casting.
   */
  @NonNull
  public final ConstraintLayout summaryClick;

  @NonNull
  public final ImageView summaryImage;

  @NonNull
  public final TextView summarySection;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final AppCompatImageView treatmentIcon;

  /**
   * Private, so instances come only from bind, after all thirteen lookups have returned non-null
   * views.
   */
  private HolderArticleSummaryBigLiveLiveBinding(@NonNull LinearLayout rootView,
      @NonNull View articleSummaryBackgroundView, @NonNull View bigImageCaptionBg,
      @NonNull AppCompatImageView contentTypeIcon, @NonNull Guideline leftGuideline,
      @NonNull ImageView pubLogo, @NonNull TextView publishedTime,
      @NonNull Guideline rightGuideline, @NonNull ImageView sponsoredLabel,
      @NonNull ConstraintLayout summaryClick, @NonNull ImageView summaryImage,
      @NonNull TextView summarySection, @NonNull TextView summaryTitle,
      @NonNull AppCompatImageView treatmentIcon) {
    this.rootView = rootView;
    this.articleSummaryBackgroundView = articleSummaryBackgroundView;
    this.bigImageCaptionBg = bigImageCaptionBg;
    this.contentTypeIcon = contentTypeIcon;
    this.leftGuideline = leftGuideline;
    this.pubLogo = pubLogo;
    this.publishedTime = publishedTime;
    this.rightGuideline = rightGuideline;
    this.sponsoredLabel = sponsoredLabel;
    this.summaryClick = summaryClick;
    this.summaryImage = summaryImage;
    this.summarySection = summarySection;
    this.summaryTitle = summaryTitle;
    this.treatmentIcon = treatmentIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderArticleSummaryBigLiveLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderArticleSummaryBigLiveLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment is held back for the addView below.
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.holder_article_summary_big_live_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderArticleSummaryBigLiveLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the view that was not found. For
    // example, with pub_logo missing, four views resolve, the fifth lookup breaks, and the message
    // names pub_logo.
    missingId: {
      id = R.id.article_summary_background_view;
      View articleSummaryBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (articleSummaryBackgroundView == null) {
        break missingId;
      }

      id = R.id.big_image_caption_bg;
      View bigImageCaptionBg = ViewBindings.findChildViewById(rootView, id);
      if (bigImageCaptionBg == null) {
        break missingId;
      }

      id = R.id.content_type_icon;
      AppCompatImageView contentTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeIcon == null) {
        break missingId;
      }

      // Both guidelines are required lookups. A layout without either one makes bind throw, even
      // though the guidelines are only constraint anchors.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pub_logo;
      ImageView pubLogo = ViewBindings.findChildViewById(rootView, id);
      if (pubLogo == null) {
        break missingId;
      }

      id = R.id.published_time;
      TextView publishedTime = ViewBindings.findChildViewById(rootView, id);
      if (publishedTime == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      ImageView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      id = R.id.summary_click;
      ConstraintLayout summaryClick = ViewBindings.findChildViewById(rootView, id);
      if (summaryClick == null) {
        break missingId;
      }

      id = R.id.summary_image;
      ImageView summaryImage = ViewBindings.findChildViewById(rootView, id);
      if (summaryImage == null) {
        break missingId;
      }

      id = R.id.summary_section;
      TextView summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.treatment_icon;
      AppCompatImageView treatmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (treatmentIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a wrong root
      // type shows up as ClassCastException at this point rather than earlier.
      return new HolderArticleSummaryBigLiveLiveBinding((LinearLayout) rootView,
          articleSummaryBackgroundView, bigImageCaptionBg, contentTypeIcon, leftGuideline, pubLogo,
          publishedTime, rightGuideline, sponsoredLabel, summaryClick, summaryImage, summarySection,
          summaryTitle, treatmentIcon);
    }
    // Reached only through a break. The resource name of the first missing id is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
