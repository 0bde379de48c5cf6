/*
 * Binds the holder_video_thumb layout: a ConstraintLayout root with a card, a thumbnail image and
 * two text views for title and section. Inflation always passes through bind, which finds the four
 * children by ID and throws, naming the ID, at the first one missing.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class HolderVideoThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardVideoSummary;

  @NonNull
  public final TextView videoSection;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  private HolderVideoThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardVideoSummary, @NonNull TextView videoSection,
      @NonNull ImageView videoThumbnail, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.cardVideoSummary = cardVideoSummary;
    this.videoSection = videoSection;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflater.inflate so that bind always receives the layout's own
    // root, not the parent. The manual addView throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.holder_video_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderVideoThumbBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order card, section, thumbnail, title, and id tracks the current one
    // so the error path can name it.
    missingId: {
      id = R.id.card_video_summary;
      CardView cardVideoSummary = rootView.findViewById(id);
      if (cardVideoSummary == null) {
        break missingId;
      }

      id = R.id.video_section;
      TextView videoSection = rootView.findViewById(id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = rootView.findViewById(id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new HolderVideoThumbBinding((ConstraintLayout) rootView, cardVideoSummary, videoSection,
          videoThumbnail, videoTitle);
    }
    // Example: with video_thumbnail absent, the card and section lookups succeed, the break leaves
    // id as R.id.video_thumbnail, and video_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
