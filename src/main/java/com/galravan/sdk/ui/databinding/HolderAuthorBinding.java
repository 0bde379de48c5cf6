/*
 * Binds the author row layout R.layout.holder_author under a ConstraintLayout root. It finds the
 * author image, name, role and two guidelines by id. The bgAuthor field needs no lookup: it is the
 * root view itself, so rootView and bgAuthor are the same object. bind returns a binding with
 * every field set or throws for the first missing id.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HolderAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView authorImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorRole;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout bgAuthor;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Private, so only bind creates instances, after all five lookups succeed.
   */
  private HolderAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorImage, @NonNull TextView authorName,
      @NonNull TextView authorRole, @NonNull ConstraintLayout bgAuthor,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.authorRole = authorRole;
    this.bgAuthor = bgAuthor;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the return value is the inflated root, not the parent; the parent, if given,
    // still sets the LayoutParams.
    View root = inflater.inflate(R.layout.holder_author, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAuthorBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error can name the view that was missing.
    int id;
    missingId: {
      id = R.id.author_image;
      CircleImageView authorImage = rootView.findViewById(id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_role;
      TextView authorRole = rootView.findViewById(id);
      if (authorRole == null) {
        break missingId;
      }

      // The root itself is the bgAuthor view, so there is nothing to null-check. A root that is
      // not a ConstraintLayout throws ClassCastException here, before the guidelines are searched.
      ConstraintLayout bgAuthor = (ConstraintLayout) rootView;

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

      return new HolderAuthorBinding((ConstraintLayout) rootView, authorImage, authorName,
          authorRole, bgAuthor, leftGuideline, rightGuideline);
    }
    // Only a break reaches this point; the message ends with the entry name, such as
    // id/author_role when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
