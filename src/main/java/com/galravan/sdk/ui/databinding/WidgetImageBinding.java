/*
 * Gives typed, non-null references to the widget_image layout: its ConstraintLayout root plus
 * eleven child views found by id, with imageWidgetRoot being the root itself. Both inflate
 * overloads load the layout and hand its root to bind. bind resolves every child once, in a fixed
 * order, and passes them to the private constructor, so a binding exists only when every lookup
 * succeeded. All fields are final and set at construction, so a binding keeps pointing at the same
 * view tree for as long as it is held.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class WidgetImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View captionHidingView;

  @NonNull
  public final AppCompatImageButton galleryWidgetIcon;

  @NonNull
  public final AppCompatImageView imageHolderClose;

  @NonNull
  public final TextView imageWidgetAuthor;

  @NonNull
  public final AppCompatImageButton imageWidgetCaptionBtn;

  @NonNull
  public final ConstraintLayout imageWidgetCaptionHolder;

  @NonNull
  public final TextView imageWidgetDescript;

  @NonNull
  public final ImageView imageWidgetImage;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout imageWidgetRoot;

  @NonNull
  public final TextView imageWidgetTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  private WidgetImageBinding(@NonNull ConstraintLayout rootView, @NonNull View captionHidingView,
      @NonNull AppCompatImageButton galleryWidgetIcon,
      @NonNull AppCompatImageView imageHolderClose, @NonNull TextView imageWidgetAuthor,
      @NonNull AppCompatImageButton imageWidgetCaptionBtn,
      @NonNull ConstraintLayout imageWidgetCaptionHolder, @NonNull TextView imageWidgetDescript,
      @NonNull ImageView imageWidgetImage, @NonNull ConstraintLayout imageWidgetRoot,
      @NonNull TextView imageWidgetTitle, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.captionHidingView = captionHidingView;
    this.galleryWidgetIcon = galleryWidgetIcon;
    this.imageHolderClose = imageHolderClose;
    this.imageWidgetAuthor = imageWidgetAuthor;
    this.imageWidgetCaptionBtn = imageWidgetCaptionBtn;
    this.imageWidgetCaptionHolder = imageWidgetCaptionHolder;
    this.imageWidgetDescript = imageWidgetDescript;
    this.imageWidgetImage = imageWidgetImage;
    this.imageWidgetRoot = imageWidgetRoot;
    this.imageWidgetTitle = imageWidgetTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  /**
   * Returns the view bind received, which after inflate is the inflated layout root and never the
   * parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no container to resolve
   * against until the caller adds the root somewhere.
   */
  @NonNull
  public static WidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly
   * below.
   */
  @NonNull
  public static WidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, which bind
    // needs, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.widget_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetImageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Each null lookup breaks out of this labelled block to the throw below; reaching the return
    // means all eleven children were found.
    missingId: {
      id = R.id.caption_hiding_view;
      View captionHidingView = rootView.findViewById(id);
      if (captionHidingView == null) {
        break missingId;
      }

      id = R.id.gallery_widget_icon;
      // A view under this id of another class fails here with ClassCastException instead of the
      // missing-view exception.
      AppCompatImageButton galleryWidgetIcon = (AppCompatImageButton) rootView.findViewById(id);
      if (galleryWidgetIcon == null) {
        break missingId;
      }

      id = R.id.image_holder_close;
      AppCompatImageView imageHolderClose = (AppCompatImageView) rootView.findViewById(id);
      if (imageHolderClose == null) {
        break missingId;
      }

      id = R.id.image_widget_author;
      TextView imageWidgetAuthor = (TextView) rootView.findViewById(id);
      if (imageWidgetAuthor == null) {
        break missingId;
      }

      id = R.id.image_widget_caption_btn;
      AppCompatImageButton imageWidgetCaptionBtn = (AppCompatImageButton) rootView.findViewById(id);
      if (imageWidgetCaptionBtn == null) {
        break missingId;
      }

      id = R.id.image_widget_caption_holder;
      ConstraintLayout imageWidgetCaptionHolder = (ConstraintLayout) rootView.findViewById(id);
      if (imageWidgetCaptionHolder == null) {
        break missingId;
      }

      id = R.id.image_widget_descript;
      TextView imageWidgetDescript = (TextView) rootView.findViewById(id);
      if (imageWidgetDescript == null) {
        break missingId;
      }

      id = R.id.image_widget_image;
      ImageView imageWidgetImage = (ImageView) rootView.findViewById(id);
      if (imageWidgetImage == null) {
        break missingId;
      }

      // No lookup and no change to id; a root that is not a ConstraintLayout fails at this cast.
      ConstraintLayout imageWidgetRoot = (ConstraintLayout) rootView;

      id = R.id.image_widget_title;
      TextView imageWidgetTitle = (TextView) rootView.findViewById(id);
      if (imageWidgetTitle == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = (Guideline) rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = (Guideline) rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      return new WidgetImageBinding((ConstraintLayout) rootView, captionHidingView,
          galleryWidgetIcon, imageHolderClose, imageWidgetAuthor, imageWidgetCaptionBtn,
          imageWidgetCaptionHolder, imageWidgetDescript, imageWidgetImage, imageWidgetRoot,
          imageWidgetTitle, leftGuideline, rightGuideline);
    }
    // Example: if image_widget_author is absent, id still holds R.id.image_widget_author,
    // getResourceName yields the package:id/image_widget_author form, and the NullPointerException
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
