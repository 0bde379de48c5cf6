/*
 * Binds the standard article summary layout R.layout.holder_article_summary. It finds seventeen
 * child views by id and keeps them in final public fields under a LinearLayout root. It mirrors
 * the big-image binding, except it has no caption background view and adds author-name and
 * read-duration text views. inflate always passes through bind, which returns a binding with every
 * view set or throws on the first one missing. The fields are fixed at construction and keep no
 * other state.
 */
package com.galravan.sdk.ui.databinding;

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

import com.galravan.sdk.ui.R;

public final class HolderArticleSummaryBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View articleSummaryBackgroundView;

  @NonNull
  public final AppCompatImageView contentTypeIcon;

  @NonNull
  public final View hrLine;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ImageView pubLogo;

  @NonNull
  public final TextView publishedTime;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView smallAuthorName;

  @NonNull
  public final TextView smallReadDuration;

  @NonNull
  public final ImageView sponsoredLabel;

  @NonNull
  public final ConstraintLayout summaryClick;

  @NonNull
  public final AppCompatImageView summaryFreeLabel;

  @NonNull
  public final ImageView summaryImage;

  @NonNull
  public final TextView summarySection;

  @NonNull
  public final TextView summarySynopsis;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final AppCompatImageView treatmentIcon;

  /**
   * Private, so the only way to get an instance is through bind, after each view has passed its
   * null check.
   */
  private HolderArticleSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull View articleSummaryBackgroundView, @NonNull AppCompatImageView contentTypeIcon,
      @NonNull View hrLine, @NonNull Guideline leftGuideline, @NonNull ImageView pubLogo,
      @NonNull TextView publishedTime, @NonNull Guideline rightGuideline,
      @NonNull TextView smallAuthorName, @NonNull TextView smallReadDuration,
      @NonNull ImageView sponsoredLabel, @NonNull ConstraintLayout summaryClick,
      @NonNull AppCompatImageView summaryFreeLabel, @NonNull ImageView summaryImage,
      @NonNull TextView summarySection, @NonNull TextView summarySynopsis,
      @NonNull TextView summaryTitle, @NonNull AppCompatImageView treatmentIcon) {
    this.rootView = rootView;
    this.articleSummaryBackgroundView = articleSummaryBackgroundView;
    this.contentTypeIcon = contentTypeIcon;
    this.hrLine = hrLine;
    this.leftGuideline = leftGuideline;
    this.pubLogo = pubLogo;
    this.publishedTime = publishedTime;
    this.rightGuideline = rightGuideline;
    this.smallAuthorName = smallAuthorName;
    this.smallReadDuration = smallReadDuration;
    this.sponsoredLabel = sponsoredLabel;
    this.summaryClick = summaryClick;
    this.summaryFreeLabel = summaryFreeLabel;
    this.summaryImage = summaryImage;
    this.summarySection = summarySection;
    this.summarySynopsis = summarySynopsis;
    this.summaryTitle = summaryTitle;
    this.treatmentIcon = treatmentIcon;
  }

  /**
   * The view a caller adds to the screen. inflate(inflater, parent, false) leaves it detached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutParams from the XML root's layout_ attributes are dropped.
   */
  @NonNull
  public static HolderArticleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderArticleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent. A non-null
    // parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.holder_article_summary, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderArticleSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error after the block can name the view that
    // was missing.
    int id;
    // Every null result breaks here. Falling through to the return proves all seventeen lookups
    // succeeded. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.article_summary_background_view;
      View articleSummaryBackgroundView = rootView.findViewById(id);
      if (articleSummaryBackgroundView == null) {
        break missingId;
      }

      id = R.id.content_type_icon;
      AppCompatImageView contentTypeIcon = rootView.findViewById(id);
      if (contentTypeIcon == null) {
        break missingId;
      }

      id = R.id.hr_line;
      View hrLine = rootView.findViewById(id);
      if (hrLine == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pub_logo;
      ImageView pubLogo = rootView.findViewById(id);
      if (pubLogo == null) {
        break missingId;
      }

      id = R.id.published_time;
      TextView publishedTime = rootView.findViewById(id);
      if (publishedTime == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // These two lookups belong only to this layout, not to the big-image one, so this layout
      // file must define small_author_name and small_read_duration.
      id = R.id.small_author_name;
      // findViewById checks the root and then its descendants and returns the first view with the
      // id, so a repeated id binds only one of them.
      TextView smallAuthorName = rootView.findViewById(id);
      if (smallAuthorName == null) {
        break missingId;
      }

      id = R.id.small_read_duration;
      TextView smallReadDuration = rootView.findViewById(id);
      if (smallReadDuration == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      ImageView sponsoredLabel = rootView.findViewById(id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      id = R.id.summary_click;
      ConstraintLayout summaryClick = rootView.findViewById(id);
      if (summaryClick == null) {
        break missingId;
      }

      id = R.id.summary_free_label;
      AppCompatImageView summaryFreeLabel = rootView.findViewById(id);
      if (summaryFreeLabel == null) {
        break missingId;
      }

      id = R.id.summary_image;
      ImageView summaryImage = rootView.findViewById(id);
      if (summaryImage == null) {
        break missingId;
      }

      id = R.id.summary_section;
      TextView summarySection = rootView.findViewById(id);
      if (summarySection == null) {
        break missingId;
      }

      id = R.id.summary_synopsis;
      TextView summarySynopsis = rootView.findViewById(id);
      if (summarySynopsis == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = rootView.findViewById(id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.treatment_icon;
      AppCompatImageView treatmentIcon = rootView.findViewById(id);
      if (treatmentIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even when every id
      // was found.
      return new HolderArticleSummaryBinding((LinearLayout) rootView, articleSummaryBackgroundView,
          contentTypeIcon, hrLine, leftGuideline, pubLogo, publishedTime, rightGuideline,
          smallAuthorName, smallReadDuration, sponsoredLabel, summaryClick, summaryFreeLabel,
          summaryImage, summarySection, summarySynopsis, summaryTitle, treatmentIcon);
    }
    // Only a break reaches this point. If small_read_duration were missing, id would hold
    // R.id.small_read_duration and the message would end in id/small_read_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
