/*
 * Binds the widget_header layout: a background ConstraintLayout, title and description TextViews,
 * two guidelines and a LinearLayout root. inflate builds the tree from the layout and delegates to
 * bind. bind fetches the five children by id in a fixed order and throws if any is absent.
 * rootHeader repeats the root under a public name, while rootView stays private behind getRoot.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class WidgetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bgHeader;

  @NonNull
  public final TextView flattenedWidgetDescription;

  @NonNull
  public final TextView flattenedWidgetTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final LinearLayout rootHeader;

  private WidgetHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bgHeader,
      @NonNull TextView flattenedWidgetDescription, @NonNull TextView flattenedWidgetTitle,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull LinearLayout rootHeader) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.flattenedWidgetDescription = flattenedWidgetDescription;
    this.flattenedWidgetTitle = flattenedWidgetTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.rootHeader = rootHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is not attached, and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_header;
      // findViewById searches the root and all its descendants, so this view may sit at any depth
      // in the header tree.
      ConstraintLayout bgHeader = rootView.findViewById(id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.flattened_widget_description;
      TextView flattenedWidgetDescription = rootView.findViewById(id);
      if (flattenedWidgetDescription == null) {
        break missingId;
      }

      id = R.id.flattened_widget_title;
      TextView flattenedWidgetTitle = rootView.findViewById(id);
      if (flattenedWidgetTitle == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      // Other bindings here also look up the left_guideline and right_guideline ids. The search is
      // limited to this rootView's tree, so each binding gets the guidelines of its own layout.
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      LinearLayout rootHeader = (LinearLayout) rootView;

      return new WidgetHeaderBinding((LinearLayout) rootView, bgHeader, flattenedWidgetDescription,
          flattenedWidgetTitle, leftGuideline, rightGuideline, rootHeader);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
