/*
 * Binds the article_list_big_ad layout: a ConstraintLayout root with a FrameLayout ad slot and
 * left and right guidelines. inflate creates the views and calls bind. bind checks the IDs in the
 * order ad_framelayout, left_guideline, right_guideline and builds the instance only when all
 * three are found. A layout missing several of them therefore reports the first in that order.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class ArticleListBigAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFramelayout;

  /**
   * A Guideline is a View inside the ConstraintLayout, so it is found with the same ID lookup as
   * the FrameLayout and kept like any other child.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  private ArticleListBigAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFramelayout, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.adFramelayout = adFramelayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleListBigAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleListBigAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at inflate time; attaching happens
    // afterwards through addView, and bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.article_list_big_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleListBigAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ad_framelayout;
      FrameLayout adFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (adFramelayout == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      return new ArticleListBigAdBinding((ConstraintLayout) rootView, adFramelayout, leftGuideline,
          rightGuideline);
    }
    // Turns the failed numeric ID into its resource name for the message; an ID unknown to the
    // resources would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
