/*
 * Binds the widget_google_map layout, exposing a background ConstraintLayout, the map ImageView,
 * two guidelines and the FrameLayout root. bind resolves bg_map, left_guideline, map_image and
 * right_guideline by id and throws with the first missing id's name. mapClick is not looked up; it
 * is the root view itself, so it and getRoot return the same FrameLayout.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class WidgetGoogleMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bgMap;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final FrameLayout mapClick;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final Guideline rightGuideline;

  private WidgetGoogleMapBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bgMap,
      @NonNull Guideline leftGuideline, @NonNull FrameLayout mapClick, @NonNull ImageView mapImage,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.bgMap = bgMap;
    this.leftGuideline = leftGuideline;
    this.mapClick = mapClick;
    this.mapImage = mapImage;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_google_map, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so this addView is the only attachment. A view can
      // have just one parent, so a second attach of the same root would be rejected.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGoogleMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_map;
      ConstraintLayout bgMap = rootView.findViewById(id);
      if (bgMap == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a FrameLayout fails with
      // ClassCastException before map_image or right_guideline are checked.
      FrameLayout mapClick = (FrameLayout) rootView;

      id = R.id.map_image;
      // The assignment casts the found view to ImageView. A view of another class with this id
      // throws ClassCastException instead of breaking out to the missing-view path.
      ImageView mapImage = rootView.findViewById(id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      return new WidgetGoogleMapBinding((FrameLayout) rootView, bgMap, leftGuideline, mapClick,
          mapImage, rightGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
