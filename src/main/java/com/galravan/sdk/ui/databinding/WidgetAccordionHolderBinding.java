/*
 * Binds the widget_accordion_holder layout: an arrow image, an ExpandableLayout, item title and
 * text views, a bottom decoration view, a ConstraintLayout container and two guidelines under a
 * LinearLayout root. inflate creates the tree, and bind resolves the eight children by id. bind
 * returns either a fully populated binding or an exception naming the first absent view. Every
 * field is final and set once in the private constructor, so a binding keeps the views it was
 * built from. widgetAccordianItem is the root itself, not a child.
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

import net.cachapa.expandablelayout.ExpandableLayout;

public final class WidgetAccordionHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView accordionArrow;

  @NonNull
  public final ExpandableLayout accordionExpandableLayout;

  @NonNull
  public final TextView accordionItemText;

  @NonNull
  public final TextView accordionItemTitle;

  @NonNull
  public final View bottomDecoration;

  @NonNull
  public final ConstraintLayout expandableContainer;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final LinearLayout widgetAccordianItem;

  private WidgetAccordionHolderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView accordionArrow,
      @NonNull ExpandableLayout accordionExpandableLayout, @NonNull TextView accordionItemText,
      @NonNull TextView accordionItemTitle, @NonNull View bottomDecoration,
      @NonNull ConstraintLayout expandableContainer, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull LinearLayout widgetAccordianItem) {
    this.rootView = rootView;
    this.accordionArrow = accordionArrow;
    this.accordionExpandableLayout = accordionExpandableLayout;
    this.accordionItemText = accordionItemText;
    this.accordionItemTitle = accordionItemTitle;
    this.bottomDecoration = bottomDecoration;
    this.expandableContainer = expandableContainer;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.widgetAccordianItem = widgetAccordianItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAccordionHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAccordionHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_accordion_holder, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAccordionHolderBinding bind(@NonNull View rootView) {
    int id;
    // For example, suppose accordion_arrow and accordion_expandable_layout exist but
    // accordion_item_text does not. At the break, id equals R.id.accordion_item_text, and that
    // name ends up in the exception message even if later views are missing too.
    missingId: {
      id = R.id.accordion_arrow;
      AppCompatImageView accordionArrow = rootView.findViewById(id);
      if (accordionArrow == null) {
        break missingId;
      }

      id = R.id.accordion_expandable_layout;
      ExpandableLayout accordionExpandableLayout = rootView.findViewById(id);
      if (accordionExpandableLayout == null) {
        break missingId;
      }

      id = R.id.accordion_item_text;
      TextView accordionItemText = rootView.findViewById(id);
      if (accordionItemText == null) {
        break missingId;
      }

      id = R.id.accordion_item_title;
      TextView accordionItemTitle = rootView.findViewById(id);
      if (accordionItemTitle == null) {
        break missingId;
      }

      id = R.id.bottom_decoration;
      // Typed as plain View, so any view class carrying the bottom_decoration id passes this
      // check.
      View bottomDecoration = rootView.findViewById(id);
      if (bottomDecoration == null) {
        break missingId;
      }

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

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception below.
      LinearLayout widgetAccordianItem = (LinearLayout) rootView;

      return new WidgetAccordionHolderBinding((LinearLayout) rootView, accordionArrow,
          accordionExpandableLayout, accordionItemText, accordionItemTitle, bottomDecoration,
          expandableContainer, leftGuideline, rightGuideline, widgetAccordianItem);
    }
    // Reached only through a break. getResourceName converts the numeric id into its
    // package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
