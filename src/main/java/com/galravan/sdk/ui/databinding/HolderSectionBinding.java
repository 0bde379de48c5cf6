/*
 * Binds the holder_section layout: a ConstraintLayout root holding a title, an expand icon, an
 * expandable container, a special-report row, a press-state bar, a separator and four guidelines.
 * inflate builds the tree and defers to bind, which must find all twelve child IDs, in a fixed
 * order, before it constructs the binding. The first absent ID stops the search, and its resource
 * name goes into the thrown exception. All fields are final and set once in the private
 * constructor, so a binding always refers to one inflated tree.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class HolderSectionBinding implements ViewBinding {
  /**
   * Only reached through getRoot. Unlike the twelve public fields, it comes from a cast in bind,
   * not from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ConstraintLayout expandableContainer;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline leftInnerGuideline;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View pressStateBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline rightInnerGuideline;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final AppCompatImageView specialReportIcon;

  @NonNull
  public final ConstraintLayout specialReportLayout;

  @NonNull
  public final TextView specialReportTitle;

  @NonNull
  public final View viewSeparator;

  private HolderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull ConstraintLayout expandableContainer,
      @NonNull Guideline leftGuideline, @NonNull Guideline leftInnerGuideline,
      @NonNull View pressStateBar, @NonNull Guideline rightGuideline,
      @NonNull Guideline rightInnerGuideline, @NonNull TextView sectionTitle,
      @NonNull AppCompatImageView specialReportIcon,
      @NonNull ConstraintLayout specialReportLayout, @NonNull TextView specialReportTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandableContainer = expandableContainer;
    this.leftGuideline = leftGuideline;
    this.leftInnerGuideline = leftInnerGuideline;
    this.pressStateBar = pressStateBar;
    this.rightGuideline = rightGuideline;
    this.rightInnerGuideline = rightInnerGuideline;
    this.sectionTitle = sectionTitle;
    this.specialReportIcon = specialReportIcon;
    this.specialReportLayout = specialReportLayout;
    this.specialReportTitle = specialReportTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null when called from the one-argument overload. Inflating with attachToParent
    // false keeps attaching under this method's control, and passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.holder_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of ID name. id is overwritten before every
    // findViewById, so on a break it holds exactly the ID that returned null.
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of rootView, so nesting depth does not affect
      // whether a view is found.
      id = R.id.expandable_container;
      ConstraintLayout expandableContainer = rootView.findViewById(id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.left_inner_guideline;
      Guideline leftInnerGuideline = rootView.findViewById(id);
      if (leftInnerGuideline == null) {
        break missingId;
      }

      id = R.id.press_state_bar;
      View pressStateBar = rootView.findViewById(id);
      if (pressStateBar == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.right_inner_guideline;
      Guideline rightInnerGuideline = rootView.findViewById(id);
      if (rightInnerGuideline == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.special_report_icon;
      AppCompatImageView specialReportIcon = rootView.findViewById(id);
      if (specialReportIcon == null) {
        break missingId;
      }

      id = R.id.special_report_layout;
      ConstraintLayout specialReportLayout = rootView.findViewById(id);
      if (specialReportLayout == null) {
        break missingId;
      }

      id = R.id.special_report_title;
      TextView specialReportTitle = rootView.findViewById(id);
      if (specialReportTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new HolderSectionBinding((ConstraintLayout) rootView, expandIcon, expandableContainer,
          leftGuideline, leftInnerGuideline, pressStateBar, rightGuideline, rightInnerGuideline,
          sectionTitle, specialReportIcon, specialReportLayout, specialReportTitle, viewSeparator);
    }
    // Example: if special_report_title is absent, every earlier lookup succeeded and id equals
    // R.id.special_report_title, so that ID's name appears in the message. view_separator is then
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
