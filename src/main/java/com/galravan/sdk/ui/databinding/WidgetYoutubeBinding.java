/*
 * Wraps the widget_youtube layout, whose root is a LinearLayout holding two guidelines and a
 * YouTubePlayerView. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind looks up left_guideline, right_guideline and youtube_widget in that order. It
 * returns a binding only when all three are present and otherwise throws naming the first absent
 * id.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Widget {@code youtube} layout.
 */
public final class WidgetYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final YouTubePlayerView youtubeWidget;

  private WidgetYoutubeBinding(@NonNull LinearLayout rootView, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull YouTubePlayerView youtubeWidget) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.youtubeWidget = youtubeWidget;
  }

  /**
   * Narrows the return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the result, which bind needs; the parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.widget_youtube, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYoutubeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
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

      id = R.id.youtube_widget;
      YouTubePlayerView youtubeWidget = rootView.findViewById(id);
      if (youtubeWidget == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new WidgetYoutubeBinding((LinearLayout) rootView, leftGuideline, rightGuideline,
          youtubeWidget);
    }
    // If only youtube_widget is missing, id still holds its id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
