/*
 * Wraps the framelayout_top_ad layout, whose root FrameLayout is the only bound view, exposed both
 * by getRoot and as topAdContainer. inflate inflates it unattached, optionally adds it to a
 * parent, and then calls bind, which checks the root for null and casts it.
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

public final class FramelayoutTopAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout topAdContainer;

  private FramelayoutTopAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout topAdContainer) {
    this.rootView = rootView;
    this.topAdContainer = topAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramelayoutTopAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramelayoutTopAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is done by addView below, a null parent works only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.framelayout_top_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramelayoutTopAdBinding bind(@NonNull View rootView) {
    // Null fails here with the message rootView; a root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout topAdContainer = (FrameLayout) rootView;

    return new FramelayoutTopAdBinding((FrameLayout) rootView, topAdContainer);
  }
}
