/*
 * Wraps the widget_twitter layout, whose FrameLayout root holds two guidelines, a ConstraintLayout
 * holder and a WebView. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind checks the ids in order: left_guideline, right_guideline,
 * twitter_holder, twitter_webview. It returns a binding only if all four are present and otherwise
 * throws naming the first one that is absent. The twitterRoot field is the root itself rather than
 * a looked-up child.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

/**
 * Widget {@code twitter} layout.
 */
public final class WidgetTwitterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout twitterHolder;

  /**
   * Not found by id: bind fills it with the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout twitterRoot;

  @NonNull
  public final WebView twitterWebview;

  private WidgetTwitterBinding(@NonNull FrameLayout rootView, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull ConstraintLayout twitterHolder,
      @NonNull FrameLayout twitterRoot, @NonNull WebView twitterWebview) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.twitterHolder = twitterHolder;
    this.twitterRoot = twitterRoot;
    this.twitterWebview = twitterWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's root rather than the parent; the parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.widget_twitter, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTwitterBinding bind(@NonNull View rootView) {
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

      id = R.id.twitter_holder;
      ConstraintLayout twitterHolder = rootView.findViewById(id);
      if (twitterHolder == null) {
        break missingId;
      }

      // This cast runs before the WebView lookup, so a non-FrameLayout root throws
      // ClassCastException even when twitter_webview is also missing.
      FrameLayout twitterRoot = (FrameLayout) rootView;

      id = R.id.twitter_webview;
      WebView twitterWebview = rootView.findViewById(id);
      if (twitterWebview == null) {
        break missingId;
      }

      return new WidgetTwitterBinding((FrameLayout) rootView, leftGuideline, rightGuideline,
          twitterHolder, twitterRoot, twitterWebview);
    }
    // id holds the failed lookup, e.g. twitter_holder when only the guidelines were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
