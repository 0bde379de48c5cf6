/*
 * Gives typed access to eighteen child views of the holder_article_header_live_sunday layout and
 * to its LinearLayout root. The inflate overloads create the tree and pass it to bind, which looks
 * up each child by id in a fixed order. bind builds the holder only when every lookup succeeds and
 * throws on the first miss, so a constructed holder never has a null field. headerLayout is not a
 * separate view: it is the root itself.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class HolderArticleHeaderLiveSundayBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view class carrying the bottom_ad_layout id is accepted;
   * headerWidgetImage is handled the same way.
   */
  @NonNull
  public final View bottomAdLayout;

  @NonNull
  public final TextView headerAuthor;

  /**
   * Typed as the third-party CircleImageView. The lookup's generic result is cast on assignment in
   * bind, so a view of another class under header_author_image causes a ClassCastException there,
   * not the missing-view error.
   */
  @NonNull
  public final CircleImageView headerAuthorImage;

  @NonNull
  public final TextView headerDuration;

  @NonNull
  public final TextView headerIntro;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child with this id.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView headerLogo;

  @NonNull
  public final TextView headerNumber;

  @NonNull
  public final TextView headerOverTitle;

  @NonNull
  public final ImageView headerPublication;

  @NonNull
  public final TextView headerPublished;

  @NonNull
  public final TextView headerSubTitle;

  @NonNull
  public final TextView headerTitle;

  /**
   * Found by id below the root, like sectionHolder. A ConstraintLayout here and the two Guideline
   * fields are separate lookups, and any one of them being absent aborts the whole bind.
   */
  @NonNull
  public final ConstraintLayout headerTitles;

  @NonNull
  public final TextView headerUpdated;

  @NonNull
  public final View headerWidgetImage;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout sectionHolder;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * eighteen lookups have returned non-null views.
   */
  private HolderArticleHeaderLiveSundayBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomAdLayout, @NonNull TextView headerAuthor,
      @NonNull CircleImageView headerAuthorImage, @NonNull TextView headerDuration,
      @NonNull TextView headerIntro, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView headerLogo, @NonNull TextView headerNumber,
      @NonNull TextView headerOverTitle, @NonNull ImageView headerPublication,
      @NonNull TextView headerPublished, @NonNull TextView headerSubTitle,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout headerTitles,
      @NonNull TextView headerUpdated, @NonNull View headerWidgetImage,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout sectionHolder) {
    this.rootView = rootView;
    this.bottomAdLayout = bottomAdLayout;
    this.headerAuthor = headerAuthor;
    this.headerAuthorImage = headerAuthorImage;
    this.headerDuration = headerDuration;
    this.headerIntro = headerIntro;
    this.headerLayout = headerLayout;
    this.headerLogo = headerLogo;
    this.headerNumber = headerNumber;
    this.headerOverTitle = headerOverTitle;
    this.headerPublication = headerPublication;
    this.headerPublished = headerPublished;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.headerTitles = headerTitles;
    this.headerUpdated = headerUpdated;
    this.headerWidgetImage = headerWidgetImage;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.sectionHolder = sectionHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderArticleHeaderLiveSundayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderArticleHeaderLiveSundayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attachment is deferred to the
    // addView below. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.holder_article_header_live_sunday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderArticleHeaderLiveSundayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to search for into id, so breaking out leaves id
    // pointing at the failed lookup. For example, if header_logo is missing, the five earlier
    // views are found, the break happens at header_logo, and the message names header_logo.
    missingId: {
      id = R.id.bottom_ad_layout;
      View bottomAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAdLayout == null) {
        break missingId;
      }

      id = R.id.header_author;
      TextView headerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (headerAuthor == null) {
        break missingId;
      }

      id = R.id.header_author_image;
      CircleImageView headerAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (headerAuthorImage == null) {
        break missingId;
      }

      id = R.id.header_duration;
      TextView headerDuration = ViewBindings.findChildViewById(rootView, id);
      if (headerDuration == null) {
        break missingId;
      }

      id = R.id.header_intro;
      TextView headerIntro = ViewBindings.findChildViewById(rootView, id);
      if (headerIntro == null) {
        break missingId;
      }

      // Taken from the root by cast, not found by id. A root that is not a LinearLayout fails here
      // with ClassCastException, after five lookups have already succeeded.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.header_logo;
      AppCompatImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.header_number;
      TextView headerNumber = ViewBindings.findChildViewById(rootView, id);
      if (headerNumber == null) {
        break missingId;
      }

      id = R.id.header_over_title;
      TextView headerOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerOverTitle == null) {
        break missingId;
      }

      id = R.id.header_publication;
      ImageView headerPublication = ViewBindings.findChildViewById(rootView, id);
      if (headerPublication == null) {
        break missingId;
      }

      id = R.id.header_published;
      TextView headerPublished = ViewBindings.findChildViewById(rootView, id);
      if (headerPublished == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      TextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_titles;
      ConstraintLayout headerTitles = ViewBindings.findChildViewById(rootView, id);
      if (headerTitles == null) {
        break missingId;
      }

      id = R.id.header_updated;
      TextView headerUpdated = ViewBindings.findChildViewById(rootView, id);
      if (headerUpdated == null) {
        break missingId;
      }

      id = R.id.header_widget_image;
      View headerWidgetImage = ViewBindings.findChildViewById(rootView, id);
      if (headerWidgetImage == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.section_holder;
      ConstraintLayout sectionHolder = ViewBindings.findChildViewById(rootView, id);
      if (sectionHolder == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; it is the same object
      // already held as headerLayout.
      return new HolderArticleHeaderLiveSundayBinding((LinearLayout) rootView, bottomAdLayout,
          headerAuthor, headerAuthorImage, headerDuration, headerIntro, headerLayout, headerLogo,
          headerNumber, headerOverTitle, headerPublication, headerPublished, headerSubTitle,
          headerTitle, headerTitles, headerUpdated, headerWidgetImage, leftGuideline,
          rightGuideline, sectionHolder);
    }
    // Reached only through a break. The resource name of the first missing id becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
