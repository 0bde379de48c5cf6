/*
 * Holds typed references to the views of the holder_empty_state layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID and stops at the first one that is absent, naming
 * that ID in the exception. The resulting object is immutable, and getRoot and emptyContainer
 * return the same ConstraintLayout.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class HolderEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgEpmtyState;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  private HolderEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgEpmtyState, @NonNull ConstraintLayout emptyContainer,
      @NonNull AppCompatImageView emptyIcon, @NonNull TextView emptyMsg,
      @NonNull TextView emptyTitle, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.bgEpmtyState = bgEpmtyState;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyMsg = emptyMsg;
    this.emptyTitle = emptyTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build layout params without attaching the
    // view. Attaching happens below, so attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.holder_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a break leaves this block, id names the view
    // that was not found.
    missingId: {
      id = R.id.bg_epmty_state;
      LinearLayout bgEpmtyState = rootView.findViewById(id);
      if (bgEpmtyState == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout emptyContainer = (ConstraintLayout) rootView;

      id = R.id.empty_icon;
      AppCompatImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_msg;
      TextView emptyMsg = rootView.findViewById(id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = rootView.findViewById(id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      return new HolderEmptyStateBinding((ConstraintLayout) rootView, bgEpmtyState, emptyContainer,
          emptyIcon, emptyMsg, emptyTitle, leftGuideline, rightGuideline);
    }
    // Example: if empty_msg is absent, id still holds R.id.empty_msg, and the exception message
    // ends with that ID's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
