/*
 * Binds the fragment_container layout: a ConstraintLayout root with a FrameLayout container, a
 * LinearLayout header holding a title TextView, and left and right guidelines. Either inflate
 * overload inflates the resource and passes its root to bind. bind resolves the five children by
 * ID in field order and hands them to the private constructor in that same order. The public
 * fields stay fixed for the life of the instance.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerHeader;

  /**
   * Looked up against the root like the other views, not against containerHeader, so bind does not
   * depend on which container holds it.
   */
  @NonNull
  public final TextView containerHeaderTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Five child parameters, two of them Guideline: swapping leftGuideline and rightGuideline here
   * would still compile but would wire each field to the other view. The argument order in bind
   * must match this one.
   */
  private FragmentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout containerHeader,
      @NonNull TextView containerHeaderTitle, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.container = container;
    this.containerHeader = containerHeader;
    this.containerHeaderTitle = containerHeaderTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params sized for that
    // parent, yet still hands bind the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_header;
      LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.container_header_title;
      TextView containerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaderTitle == null) {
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

      return new FragmentContainerBinding((ConstraintLayout) rootView, container, containerHeader,
          containerHeaderTitle, leftGuideline, rightGuideline);
    }
    // Builds a message such as Missing required view with ID: package:id/container_header from
    // whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
