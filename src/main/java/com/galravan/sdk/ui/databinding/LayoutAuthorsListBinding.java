/*
 * Wraps layout_authors_list, whose root RecyclerView is also exposed as authorsList. bind does no
 * lookups: it rejects null, casts the root, and passes the same reference twice to the
 * constructor.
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

public final class LayoutAuthorsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as the private root, so changes made through either reference affect one view.
   */
  @NonNull
  public final RecyclerView authorsList;

  private LayoutAuthorsListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView authorsList) {
    this.rootView = rootView;
    this.authorsList = authorsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_authors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthorsListBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and yield a binding whose fields are null despite
    // their NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a RecyclerView.
    RecyclerView authorsList = (RecyclerView) rootView;

    return new LayoutAuthorsListBinding((RecyclerView) rootView, authorsList);
  }
}
