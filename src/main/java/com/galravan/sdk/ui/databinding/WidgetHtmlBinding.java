/*
 * Binds the widget_html layout: a ConstraintLayout container, a MaterialButton launcher, an image
 * view puzzleView and two guidelines inside a FrameLayout root. inflate creates the tree, and bind
 * looks up the five children by id. bind stops at the first child not found and throws with its
 * name. htmlLayoutRoot is the root view itself, so it, rootView and getRoot all refer to one
 * FrameLayout.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;
import com.google.android.material.button.MaterialButton;

public final class WidgetHtmlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout htmlContainer;

  @NonNull
  public final MaterialButton htmlLauncher;

  @NonNull
  public final FrameLayout htmlLayoutRoot;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final AppCompatImageView puzzleView;

  @NonNull
  public final Guideline rightGuideline;

  private WidgetHtmlBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout htmlContainer, @NonNull MaterialButton htmlLauncher,
      @NonNull FrameLayout htmlLayoutRoot, @NonNull Guideline leftGuideline,
      @NonNull AppCompatImageView puzzleView, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.htmlContainer = htmlContainer;
    this.htmlLauncher = htmlLauncher;
    this.htmlLayoutRoot = htmlLayoutRoot;
    this.leftGuideline = leftGuideline;
    this.puzzleView = puzzleView;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller is responsible for placing the returned root
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHtmlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.html_container;
      ConstraintLayout htmlContainer = rootView.findViewById(id);
      if (htmlContainer == null) {
        break missingId;
      }

      id = R.id.html_launcher;
      // The result is cast to MaterialButton on assignment. A differently typed view with this id
      // throws ClassCastException rather than counting as missing.
      MaterialButton htmlLauncher = rootView.findViewById(id);
      if (htmlLauncher == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a FrameLayout stops bind here, before
      // left_guideline, puzzle_view and right_guideline are checked.
      FrameLayout htmlLayoutRoot = (FrameLayout) rootView;

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.puzzle_view;
      AppCompatImageView puzzleView = rootView.findViewById(id);
      if (puzzleView == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      return new WidgetHtmlBinding((FrameLayout) rootView, htmlContainer, htmlLauncher,
          htmlLayoutRoot, leftGuideline, puzzleView, rightGuideline);
    }
    // The label and this local share the name missingId without conflict, since Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
