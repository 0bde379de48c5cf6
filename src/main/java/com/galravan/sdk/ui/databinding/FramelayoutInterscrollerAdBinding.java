/*
 * Wraps the framelayout_interscroller_ad layout, whose root FrameLayout is the single bound view,
 * reachable both as getRoot and as bottomInterscollerAd. inflate inflates the layout without
 * attaching it, adds it to a parent only when asked, and then calls bind, which rejects a null
 * root and casts it.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class FramelayoutInterscrollerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomInterscollerAd;

  private FramelayoutInterscrollerAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomInterscollerAd) {
    this.rootView = rootView;
    this.bottomInterscollerAd = bottomInterscollerAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramelayoutInterscrollerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramelayoutInterscrollerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added below, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.framelayout_interscroller_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramelayoutInterscrollerAdBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a non-FrameLayout root
    // fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout bottomInterscollerAd = (FrameLayout) rootView;

    return new FramelayoutInterscrollerAdBinding((FrameLayout) rootView, bottomInterscollerAd);
  }
}
