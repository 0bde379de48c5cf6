/*
 * Wraps the framelayout_bottom_ad layout, whose root FrameLayout is itself the only bound view,
 * reachable through both getRoot and bottomAdContainer. inflate inflates it unattached, optionally
 * adds it to a parent, then calls bind, which just checks the root for null and casts it.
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

public final class FramelayoutBottomAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomAdContainer;

  private FramelayoutBottomAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomAdContainer) {
    this.rootView = rootView;
    this.bottomAdContainer = bottomAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramelayoutBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramelayoutBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.framelayout_bottom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramelayoutBottomAdBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView before the cast; a root that is not a
    // FrameLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout bottomAdContainer = (FrameLayout) rootView;

    return new FramelayoutBottomAdBinding((FrameLayout) rootView, bottomAdContainer);
  }
}
