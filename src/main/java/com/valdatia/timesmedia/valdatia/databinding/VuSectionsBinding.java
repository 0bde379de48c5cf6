/*
 * Binds the vu_sections layout, whose only view is its FrameLayout root. sectionsContainer and
 * getRoot therefore return the same object. The inflate methods create that view and pass it to
 * bind.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdatia.timesmedia.valdatia.R;

public final class VuSectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sectionsContainer;

  private VuSectionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sectionsContainer) {
    this.rootView = rootView;
    this.sectionsContainer = sectionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VuSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VuSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vu_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VuSectionsBinding bind(@NonNull View rootView) {
    // There is no child lookup here, and casting null does not throw. Without this check, a null
    // root would produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so no ID lookup is needed; a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout sectionsContainer = (FrameLayout) rootView;

    return new VuSectionsBinding((FrameLayout) rootView, sectionsContainer);
  }
}
