/*
 * Inflates or binds the layout_comment_icon_count layout and exposes its icon, its count text and
 * its root as typed fields. Inflation goes through bind, which is the only caller of the private
 * constructor and fails on the first missing child view.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class LayoutCommentIconCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentsIcon;

  /**
   * Holds the same object as rootView, because bind sets both from the one root it is given.
   */
  @NonNull
  public final ConstraintLayout commentsRoot;

  @NonNull
  public final TextView textviewCommentsCount;

  private LayoutCommentIconCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentsIcon, @NonNull ConstraintLayout commentsRoot,
      @NonNull TextView textviewCommentsCount) {
    this.rootView = rootView;
    this.commentsIcon = commentsIcon;
    this.commentsRoot = commentsRoot;
    this.textviewCommentsCount = textviewCommentsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentIconCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentIconCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_icon_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent only when attachToParent is true, and then parent must be
    // non-null.
    return bind(root);
  }

  @NonNull
  public static LayoutCommentIconCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only comments_icon and textview_comments_count are searched. If both are missing, the
    // message names comments_icon because it is checked first.
    missingId: {
      id = R.id.comments_icon;
      ImageView commentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsIcon == null) {
        break missingId;
      }

      // The comments_root view is the root itself, so it is taken by casting rootView, not by a
      // child lookup. A root of any other type throws ClassCastException here.
      ConstraintLayout commentsRoot = (ConstraintLayout) rootView;

      id = R.id.textview_comments_count;
      TextView textviewCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommentsCount == null) {
        break missingId;
      }

      return new LayoutCommentIconCountBinding((ConstraintLayout) rootView, commentsIcon,
          commentsRoot, textviewCommentsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
