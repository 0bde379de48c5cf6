/*
 * Binds the holder_section_sl layout, whose root is a ConstraintLayout, to typed references for
 * its twelve named children, among them an expandable container, an expand icon, a special report
 * block and four guidelines. inflate creates the view, attaches it only when asked, and passes it
 * to bind. bind checks the ids in a fixed order and builds the binding only when every one is
 * found, so every public field of a finished object is non-null. The first missing id stops the
 * search with an exception that names it.
 */
package com.valdatia.timesmedia.valdatia.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class HolderSectionSlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  /**
   * A ConstraintLayout found by id among the root's descendants; it is a separate object from the
   * root.
   */
  @NonNull
  public final ConstraintLayout expandableContainer;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline leftInnerGuideline;

  /**
   * Typed as plain View, as viewSeparator is, so any view class under this id satisfies bind.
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

  /**
   * Private; bind calls it only after all twelve references have been found.
   */
  private HolderSectionSlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView expandIcon,
      @NonNull ConstraintLayout expandableContainer, @NonNull Guideline leftGuideline,
      @NonNull Guideline leftInnerGuideline, @NonNull View pressStateBar,
      @NonNull Guideline rightGuideline, @NonNull Guideline rightInnerGuideline,
      @NonNull TextView sectionTitle, @NonNull AppCompatImageView specialReportIcon,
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
  public static HolderSectionSlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSectionSlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent; parent
    // only supplies layout params at this step.
    View root = inflater.inflate(R.layout.holder_section_sl, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSectionSlBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Ids are checked in this order; if both expand_icon and section_title are absent, the
      // exception names expand_icon, because the first failure ends the search.
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandable_container;
      // Declared as ConstraintLayout, so a view of another class under this id throws
      // ClassCastException on assignment instead of being reported as missing.
      ConstraintLayout expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.left_inner_guideline;
      Guideline leftInnerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftInnerGuideline == null) {
        break missingId;
      }

      id = R.id.press_state_bar;
      View pressStateBar = ViewBindings.findChildViewById(rootView, id);
      if (pressStateBar == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.right_inner_guideline;
      Guideline rightInnerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightInnerGuideline == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.special_report_icon;
      AppCompatImageView specialReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialReportIcon == null) {
        break missingId;
      }

      id = R.id.special_report_layout;
      ConstraintLayout specialReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialReportLayout == null) {
        break missingId;
      }

      id = R.id.special_report_title;
      TextView specialReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialReportTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a ConstraintLayout for
      // this cast.
      return new HolderSectionSlBinding((ConstraintLayout) rootView, expandIcon, expandableContainer,
          leftGuideline, leftInnerGuideline, pressStateBar, rightGuideline, rightInnerGuideline,
          sectionTitle, specialReportIcon, specialReportLayout, specialReportTitle, viewSeparator);
    }
    // getResourceName gives the full resource name of the id that failed, and it is appended to
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
