/*
 * Binds the vu_sdk_content layout, whose ConstraintLayout root holds a pull-to-refresh
 * SwipeRefreshLayout, an sdk container FrameLayout, and an interscroller ConstraintLayout with its
 * own FrameLayout. The inflate methods create the hierarchy and hand its root to bind, which
 * requires all four IDs and otherwise throws, naming the first one it could not find.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class VuSdkContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout interscollerAdContainer;

  @NonNull
  public final FrameLayout interscollerFramelayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final FrameLayout sdkContainer;

  /**
   * Reached only from bind after all four lookups have succeeded.
   */
  private VuSdkContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout interscollerAdContainer,
      @NonNull FrameLayout interscollerFramelayout, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull FrameLayout sdkContainer) {
    this.rootView = rootView;
    this.interscollerAdContainer = interscollerAdContainer;
    this.interscollerFramelayout = interscollerFramelayout;
    this.pullToRefresh = pullToRefresh;
    this.sdkContainer = sdkContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VuSdkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but the layout root is returned; it is
   * added to parent only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static VuSdkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vu_sdk_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four IDs are searched for below rootView in the order shown. The root must be a
   * ConstraintLayout, which is checked by the cast only after every lookup has succeeded.
   */
  @NonNull
  public static VuSdkContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id always holds the ID of the last lookup tried, so a break carries the missing one to the
    // error message.
    missingId: {
      id = R.id.interscoller_ad_container;
      ConstraintLayout interscollerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (interscollerAdContainer == null) {
        break missingId;
      }

      id = R.id.interscoller_framelayout;
      FrameLayout interscollerFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (interscollerFramelayout == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.sdk_container;
      FrameLayout sdkContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkContainer == null) {
        break missingId;
      }

      return new VuSdkContentBinding((ConstraintLayout) rootView, interscollerAdContainer,
          interscollerFramelayout, pullToRefresh, sdkContainer);
    }
    // For example, a missing pull_to_refresh gives "Missing required view with ID:
    // <package>:id/pull_to_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
