/*
 * Wraps the widget_web_gif layout, whose FrameLayout root holds two guidelines, a ViewStub, a
 * ConstraintLayout background and a WebView. Both inflate overloads end in bind, which can also
 * take a root inflated elsewhere. bind looks up left_guideline, offline_stub, right_guideline,
 * web_background and web_widget in that order. It returns a binding only when all five are found
 * and otherwise throws naming the first one that is absent. webContainer is taken from the root
 * itself, not from a lookup.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

/**
 * Widget {@code web_gif} layout.
 */
public final class WidgetWebGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * A ViewStub is removed from its parent once it is inflated, so after that this field refers to
   * a detached stub rather than to the inflated view.
   */
  @NonNull
  public final ViewStub offlineStub;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout webBackground;

  /**
   * Not found by id: bind fills it with the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webWidget;

  private WidgetWebGifBinding(@NonNull FrameLayout rootView, @NonNull Guideline leftGuideline,
      @NonNull ViewStub offlineStub, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout webBackground, @NonNull FrameLayout webContainer,
      @NonNull WebView webWidget) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.offlineStub = offlineStub;
    this.rightGuideline = rightGuideline;
    this.webBackground = webBackground;
    this.webContainer = webContainer;
    this.webWidget = webWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWebGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWebGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, which bind expects; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.widget_web_gif, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWebGifBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.offline_stub;
      ViewStub offlineStub = rootView.findViewById(id);
      if (offlineStub == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.web_background;
      ConstraintLayout webBackground = rootView.findViewById(id);
      if (webBackground == null) {
        break missingId;
      }

      // Cast before the web_widget lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a missing web_widget could be reported.
      FrameLayout webContainer = (FrameLayout) rootView;

      id = R.id.web_widget;
      WebView webWidget = rootView.findViewById(id);
      if (webWidget == null) {
        break missingId;
      }

      return new WidgetWebGifBinding((FrameLayout) rootView, leftGuideline, offlineStub,
          rightGuideline, webBackground, webContainer, webWidget);
    }
    // id names the lookup that failed, e.g. offline_stub when left_guideline was found but the
    // stub was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
