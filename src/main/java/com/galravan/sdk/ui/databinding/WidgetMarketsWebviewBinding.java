/*
 * Binds the widget_markets_webview layout: a FrameLayout root that also serves as
 * marketsContainer, holding a background RelativeLayout, a WebView, two guidelines and an included
 * offline layout exposed as its own WidgetOfflineHolderBinding. bind looks each child up by id and
 * builds the nested binding as soon as the included view is found, so a failure inside that view
 * aborts the whole bind.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class WidgetMarketsWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bgMarketsWebview;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final FrameLayout marketsContainer;

  /**
   * Nested binding over the included view; its getRoot is that included view, not this layout's
   * root.
   */
  @NonNull
  public final WidgetOfflineHolderBinding offlineLayout;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final WebView webWidget;

  private WidgetMarketsWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bgMarketsWebview, @NonNull Guideline leftGuideline,
      @NonNull FrameLayout marketsContainer, @NonNull WidgetOfflineHolderBinding offlineLayout,
      @NonNull Guideline rightGuideline, @NonNull WebView webWidget) {
    this.rootView = rootView;
    this.bgMarketsWebview = bgMarketsWebview;
    this.leftGuideline = leftGuideline;
    this.marketsContainer = marketsContainer;
    this.offlineLayout = offlineLayout;
    this.rightGuideline = rightGuideline;
    this.webWidget = webWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMarketsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMarketsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root, which bind needs; any parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.widget_markets_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMarketsWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_markets_webview;
      RelativeLayout bgMarketsWebview = (RelativeLayout) rootView.findViewById(id);
      if (bgMarketsWebview == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      // The included offline layout also holds a left_guideline, so the match returned here is
      // whichever comes first in a depth-first walk of the root's children.
      Guideline leftGuideline = (Guideline) rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      // The root doubles as marketsContainer; no lookup, so id keeps its last value.
      FrameLayout marketsContainer = (FrameLayout) rootView;

      id = R.id.offline_layout;
      View offlineLayout = rootView.findViewById(id);
      if (offlineLayout == null) {
        break missingId;
      }
      // The included view must itself be a ConstraintLayout holding the offline holder's children;
      // if one is missing, the exception names that inner id rather than offline_layout.
      WidgetOfflineHolderBinding binding_offlineLayout = WidgetOfflineHolderBinding.bind(offlineLayout);

      id = R.id.right_guideline;
      Guideline rightGuideline = (Guideline) rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.web_widget;
      WebView webWidget = (WebView) rootView.findViewById(id);
      if (webWidget == null) {
        break missingId;
      }

      return new WidgetMarketsWebviewBinding((FrameLayout) rootView, bgMarketsWebview, leftGuideline,
          marketsContainer, binding_offlineLayout, rightGuideline, webWidget);
    }
    // id holds the last id set before the failing lookup, for example R.id.web_widget when the
    // WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
