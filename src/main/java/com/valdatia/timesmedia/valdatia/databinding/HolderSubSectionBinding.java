/*
 * Binds the holder_sub_section layout, whose root is a LinearLayout, to typed references for its
 * marker icon, title, separator and two guidelines. inflate builds the view and calls bind, and
 * bind may also be applied to an existing view. bind finds the five children among the root's
 * descendants in a fixed order and builds the binding only when all of them are present. Otherwise
 * it throws, naming the first missing id.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class HolderSubSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final AppCompatImageView markerIcon;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subSectionTitle;

  /**
   * Private so that every instance comes from bind, with all five children already found.
   */
  private HolderSubSectionBinding(@NonNull LinearLayout rootView, @NonNull Guideline leftGuideline,
      @NonNull AppCompatImageView markerIcon, @NonNull Guideline rightGuideline,
      @NonNull View separator, @NonNull TextView subSectionTitle) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.markerIcon = markerIcon;
    this.rightGuideline = rightGuideline;
    this.separator = separator;
    this.subSectionTitle = subSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSubSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSubSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the sub-section root rather than parent;
    // attaching, when asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_sub_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSubSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // If only separator is missing, the three lookups before it succeed, id holds R.id.separator
      // at the break, and the message names that id.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.marker_icon;
      AppCompatImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so a view of any class under this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sub_section_title;
      TextView subSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subSectionTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new HolderSubSectionBinding((LinearLayout) rootView, leftGuideline, markerIcon,
          rightGuideline, separator, subSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
