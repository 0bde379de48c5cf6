/*
 * Wraps the widget_web_wrapper layout, whose FrameLayout root holds two guidelines, a WebView and
 * a ConstraintLayout holder. Both inflate overloads end in bind, which can also take a root
 * inflated elsewhere. bind looks up left_guideline, right_guideline, web_widget and
 * web_widget_holder in that order. It builds the binding only when all four are found and
 * otherwise throws naming the first absent id. webContainer is not a separate child but the root
 * itself.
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
 * Widget {@code web_wrapper} layout.
 */
public final class WidgetWebWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Not looked up: bind fills it with the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webWidget;

  @NonNull
  public final ConstraintLayout webWidgetHolder;

  private WidgetWebWrapperBinding(@NonNull FrameLayout rootView, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull FrameLayout webContainer,
      @NonNull WebView webWidget, @NonNull ConstraintLayout webWidgetHolder) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.webContainer = webContainer;
    this.webWidget = webWidget;
    this.webWidgetHolder = webWidgetHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWebWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWebWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root, not the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.widget_web_wrapper, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWebWrapperBinding bind(@NonNull View rootView) {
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

      // Cast before the remaining lookups, so a non-FrameLayout root throws ClassCastException
      // even if web_widget or web_widget_holder is also missing.
      FrameLayout webContainer = (FrameLayout) rootView;

      id = R.id.web_widget;
      WebView webWidget = rootView.findViewById(id);
      if (webWidget == null) {
        break missingId;
      }

      id = R.id.web_widget_holder;
      ConstraintLayout webWidgetHolder = rootView.findViewById(id);
      if (webWidgetHolder == null) {
        break missingId;
      }

      return new WidgetWebWrapperBinding((FrameLayout) rootView, leftGuideline, rightGuideline,
          webContainer, webWidget, webWidgetHolder);
    }
    // id holds the lookup that failed; with both guidelines and web_widget found but no holder,
    // the message names web_widget_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
