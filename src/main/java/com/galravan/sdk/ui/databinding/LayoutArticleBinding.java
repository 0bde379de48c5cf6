/*
 * Wraps the layout_article layout, whose root is itself the RecyclerView exposed as
 * articleComponentList. bind does no child lookups, only a null check and a cast, so getRoot and
 * the public field always return the same object.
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

public final class LayoutArticleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView articleComponentList;

  private LayoutArticleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView articleComponentList) {
    this.rootView = rootView;
    this.articleComponentList = articleComponentList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned root is the RecyclerView itself rather than parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.layout_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    RecyclerView articleComponentList = (RecyclerView) rootView;

    return new LayoutArticleBinding((RecyclerView) rootView, articleComponentList);
  }
}
