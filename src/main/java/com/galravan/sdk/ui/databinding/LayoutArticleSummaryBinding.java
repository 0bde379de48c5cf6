/*
 * Wraps layout_article_summary, a layout made of a single RecyclerView that serves as both the
 * root and articleSummaryList. inflate builds it, and bind only checks for null and casts, with no
 * ID lookups and no missing-view message.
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

public final class LayoutArticleSummaryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView articleSummaryList;

  private LayoutArticleSummaryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView articleSummaryList) {
    this.rootView = rootView;
    this.articleSummaryList = articleSummaryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated RecyclerView. With true and a non-null
    // parent, inflate would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.layout_article_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleSummaryBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a null root with the message rootView
    // instead of building a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView articleSummaryList = (RecyclerView) rootView;

    return new LayoutArticleSummaryBinding((RecyclerView) rootView, articleSummaryList);
  }
}
