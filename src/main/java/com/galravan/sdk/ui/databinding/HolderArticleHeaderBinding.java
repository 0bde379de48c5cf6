/*
 * Binds the holder_article_header layout, a LinearLayout root holding header texts, an author
 * picture, a publication image, a sponsored label, two guidelines, several ConstraintLayout groups
 * and a nested image widget, to typed fields. Both inflate overloads inflate the layout without
 * attaching it, attach it only when asked, and end in bind. bind resolves each view by id in a
 * fixed order, turns the image widget's container into a WidgetImageBinding, and returns an
 * instance only when every lookup has succeeded. At the first null it stops and throws a
 * NullPointerException naming that id, so callers can use every field without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HolderArticleHeaderBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; headerLayout points to this same object, because bind
   * assigns the cast root to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bgHeader;

  @NonNull
  public final TextView headerAuthor;

  /**
   * Typed as CircleImageView, so the view under header_author_image must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView headerAuthorImage;

  @NonNull
  public final TextView headerDuration;

  @NonNull
  public final TextView headerIntro;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerNumber;

  @NonNull
  public final TextView headerOverTitle;

  @NonNull
  public final ImageView headerPublication;

  @NonNull
  public final TextView headerPublished;

  @NonNull
  public final TextView headerSection;

  @NonNull
  public final TextView headerSubTitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout headerTitles;

  @NonNull
  public final TextView headerUpdated;

  /**
   * Nested binding built by WidgetImageBinding.bind from the view found under header_widget_image;
   * the container itself is not kept as a field.
   */
  @NonNull
  public final WidgetImageBinding headerWidgetImage;

  /**
   * The guidelines are required like any other view, so a layout that lacks either one makes bind
   * throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout sectionHolder;

  @NonNull
  public final ImageView sponsoredLabel;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private HolderArticleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bgHeader, @NonNull TextView headerAuthor,
      @NonNull CircleImageView headerAuthorImage, @NonNull TextView headerDuration,
      @NonNull TextView headerIntro, @NonNull LinearLayout headerLayout,
      @NonNull TextView headerNumber, @NonNull TextView headerOverTitle,
      @NonNull ImageView headerPublication, @NonNull TextView headerPublished,
      @NonNull TextView headerSection, @NonNull TextView headerSubTitle,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout headerTitles,
      @NonNull TextView headerUpdated, @NonNull WidgetImageBinding headerWidgetImage,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout sectionHolder, @NonNull ImageView sponsoredLabel) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.headerAuthor = headerAuthor;
    this.headerAuthorImage = headerAuthorImage;
    this.headerDuration = headerDuration;
    this.headerIntro = headerIntro;
    this.headerLayout = headerLayout;
    this.headerNumber = headerNumber;
    this.headerOverTitle = headerOverTitle;
    this.headerPublication = headerPublication;
    this.headerPublished = headerPublished;
    this.headerSection = headerSection;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.headerTitles = headerTitles;
    this.headerUpdated = headerUpdated;
    this.headerWidgetImage = headerWidgetImage;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.sectionHolder = sectionHolder;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent can supply layout parameters while
    // addView below does the attach; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.holder_article_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderArticleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, and the first null breaks to the shared
    // throw, so later views are never looked up. Example: with header_title missing, bg_header
    // through header_sub_title are found, id is header_title at the break, and the message names
    // header_title.
    missingId: {
      id = R.id.bg_header;
      ConstraintLayout bgHeader = rootView.findViewById(id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.header_author;
      TextView headerAuthor = rootView.findViewById(id);
      if (headerAuthor == null) {
        break missingId;
      }

      id = R.id.header_author_image;
      CircleImageView headerAuthorImage = rootView.findViewById(id);
      if (headerAuthorImage == null) {
        break missingId;
      }

      id = R.id.header_duration;
      TextView headerDuration = rootView.findViewById(id);
      if (headerDuration == null) {
        break missingId;
      }

      id = R.id.header_intro;
      TextView headerIntro = rootView.findViewById(id);
      if (headerIntro == null) {
        break missingId;
      }

      // headerLayout is the root, not a child found by id; a root of any other type fails this
      // cast with ClassCastException before the remaining lookups run.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.header_number;
      TextView headerNumber = rootView.findViewById(id);
      if (headerNumber == null) {
        break missingId;
      }

      id = R.id.header_over_title;
      TextView headerOverTitle = rootView.findViewById(id);
      if (headerOverTitle == null) {
        break missingId;
      }

      id = R.id.header_publication;
      ImageView headerPublication = rootView.findViewById(id);
      if (headerPublication == null) {
        break missingId;
      }

      id = R.id.header_published;
      TextView headerPublished = rootView.findViewById(id);
      if (headerPublished == null) {
        break missingId;
      }

      id = R.id.header_section;
      TextView headerSection = rootView.findViewById(id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      TextView headerSubTitle = rootView.findViewById(id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_titles;
      ConstraintLayout headerTitles = rootView.findViewById(id);
      if (headerTitles == null) {
        break missingId;
      }

      id = R.id.header_updated;
      TextView headerUpdated = rootView.findViewById(id);
      if (headerUpdated == null) {
        break missingId;
      }

      id = R.id.header_widget_image;
      // Found as a plain View because only its inner binding is stored; checking for null before
      // WidgetImageBinding.bind makes a missing container report header_widget_image.
      View headerWidgetImage = rootView.findViewById(id);
      if (headerWidgetImage == null) {
        break missingId;
      }
      WidgetImageBinding binding_headerWidgetImage = WidgetImageBinding.bind(headerWidgetImage);

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.section_holder;
      ConstraintLayout sectionHolder = rootView.findViewById(id);
      if (sectionHolder == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      ImageView sponsoredLabel = rootView.findViewById(id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already stored as headerLayout.
      return new HolderArticleHeaderBinding((LinearLayout) rootView, bgHeader, headerAuthor,
          headerAuthorImage, headerDuration, headerIntro, headerLayout, headerNumber,
          headerOverTitle, headerPublication, headerPublished, headerSection, headerSubTitle,
          headerTitle, headerTitles, headerUpdated, binding_headerWidgetImage, leftGuideline,
          rightGuideline, sectionHolder, sponsoredLabel);
    }
    // Reached only through a break, with id at the view that was null; getResourceName turns it
    // into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
