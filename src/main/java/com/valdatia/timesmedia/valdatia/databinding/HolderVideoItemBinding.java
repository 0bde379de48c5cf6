/*
 * Binds the holder_video_item layout, whose root is a ConstraintLayout, to typed references for
 * its image, title, section text, published time text and two guidelines. inflate creates the view
 * and passes it to bind, and bind can also take an existing view. The root doubles as
 * videoHolderRoot, so that field and getRoot return one object. The other six references are
 * looked up among the root's descendants, and all of them must be present, or bind throws naming
 * the first missing id.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class HolderVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Same object as rootView; bind takes it from the root by cast instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout videoHolderRoot;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoPublishedTime;

  @NonNull
  public final TextView videoSection;

  @NonNull
  public final TextView videoTitle;

  private HolderVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout videoHolderRoot, @NonNull ImageView videoImage,
      @NonNull TextView videoPublishedTime, @NonNull TextView videoSection,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.videoHolderRoot = videoHolderRoot;
    this.videoImage = videoImage;
    this.videoPublishedTime = videoPublishedTime;
    this.videoSection = videoSection;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root rather than parent;
    // attaching, when asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderVideoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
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

      // A cast, not a lookup, made after both guidelines are found; a root that is not a
      // ConstraintLayout throws ClassCastException here, before video_image is checked.
      ConstraintLayout videoHolderRoot = (ConstraintLayout) rootView;

      id = R.id.video_image;
      // Declared as ImageView, so a view under this id that is not an ImageView throws
      // ClassCastException rather than being reported as missing.
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.video_published_time;
      TextView videoPublishedTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPublishedTime == null) {
        break missingId;
      }

      id = R.id.video_section;
      TextView videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root object fills both rootView and
      // videoHolderRoot.
      return new HolderVideoItemBinding((ConstraintLayout) rootView, leftGuideline, rightGuideline,
          videoHolderRoot, videoImage, videoPublishedTime, videoSection, videoTitle);
    }
    // id is set only before lookups, never by the cast of the root, so here it always names the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
