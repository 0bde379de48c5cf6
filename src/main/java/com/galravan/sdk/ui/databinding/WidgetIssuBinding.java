/*
 * Binds the widget_issu layout. Its FrameLayout root also serves as webContainer and holds a
 * WebView, that view's holder, two guidelines and a ViewStub for an offline view. bind resolves
 * these by id, stops at the first one that is missing, and passes them with the root to the
 * private constructor. Both inflate overloads end in that same bind.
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

public final class WidgetIssuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Holds the stub itself, not what it inflates into; a ViewStub leaves the hierarchy when
   * inflated, so bind expects a tree where the stub is still in place.
   */
  @NonNull
  public final ViewStub offlineStub;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webWidget;

  @NonNull
  public final ConstraintLayout webWidgetHolder;

  private WidgetIssuBinding(@NonNull FrameLayout rootView, @NonNull Guideline leftGuideline,
      @NonNull ViewStub offlineStub, @NonNull Guideline rightGuideline,
      @NonNull FrameLayout webContainer, @NonNull WebView webWidget,
      @NonNull ConstraintLayout webWidgetHolder) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.offlineStub = offlineStub;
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
  public static WidgetIssuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller owns adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIssuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root for bind; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.widget_issu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIssuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message can name it.
    int id;
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = (Guideline) rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.offline_stub;
      ViewStub offlineStub = (ViewStub) rootView.findViewById(id);
      if (offlineStub == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = (Guideline) rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // webContainer is the root itself, so id is not updated here; a root that is not a
      // FrameLayout fails at this cast.
      FrameLayout webContainer = (FrameLayout) rootView;

      id = R.id.web_widget;
      // A view of another class under this id throws ClassCastException rather than the
      // missing-view exception.
      WebView webWidget = (WebView) rootView.findViewById(id);
      if (webWidget == null) {
        break missingId;
      }

      id = R.id.web_widget_holder;
      ConstraintLayout webWidgetHolder = (ConstraintLayout) rootView.findViewById(id);
      if (webWidgetHolder == null) {
        break missingId;
      }

      return new WidgetIssuBinding((FrameLayout) rootView, leftGuideline, offlineStub,
          rightGuideline, webContainer, webWidget, webWidgetHolder);
    }
    // Example: if web_widget is absent, id was set to R.id.web_widget just before its lookup, so
    // the message names web_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
