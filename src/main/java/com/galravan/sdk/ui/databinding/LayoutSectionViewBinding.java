/*
 * Wraps layout_section_view, a one-view layout whose RecyclerView root is exposed as sectionsList.
 * bind checks for null and casts; there is no ID lookup, so no missing-view message can occur.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class LayoutSectionViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView sectionsList;

  private LayoutSectionViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView sectionsList) {
    this.rootView = rootView;
    this.sectionsList = sectionsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the RecyclerView itself, which bind can cast. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root from producing a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView sectionsList = (RecyclerView) rootView;

    return new LayoutSectionViewBinding((RecyclerView) rootView, sectionsList);
  }
}
