/*
 * Holds typed references into the widget_accordion_header view tree: the title TextView, its
 * ConstraintLayout container, two guidelines and the root ConstraintLayout. The inflate overloads
 * build the tree and pass it to bind. bind can also take a root inflated elsewhere. It looks up
 * each child by id and returns a binding only when all are found. widgetAccordianHeader and the
 * private rootView are the same object.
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

public final class WidgetAccordionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accordionTitle;

  @NonNull
  public final ConstraintLayout accordionTitleRoot;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout widgetAccordianHeader;

  private WidgetAccordionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accordionTitle, @NonNull ConstraintLayout accordionTitleRoot,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout widgetAccordianHeader) {
    this.rootView = rootView;
    this.accordionTitle = accordionTitle;
    this.accordionTitleRoot = accordionTitleRoot;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.widgetAccordianHeader = widgetAccordianHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAccordionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the new root detached and without layout params from any
    // parent, so the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAccordionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. The false flag makes
    // inflate return the layout's own root instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.widget_accordion_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAccordionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the missing view. Checks run top to bottom and stop at the first gap.
    missingId: {
      id = R.id.accordion_title;
      TextView accordionTitle = rootView.findViewById(id);
      if (accordionTitle == null) {
        break missingId;
      }

      id = R.id.accordion_title_root;
      ConstraintLayout accordionTitleRoot = rootView.findViewById(id);
      if (accordionTitleRoot == null) {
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

      ConstraintLayout widgetAccordianHeader = (ConstraintLayout) rootView;

      return new WidgetAccordionHeaderBinding((ConstraintLayout) rootView, accordionTitle,
          accordionTitleRoot, leftGuideline, rightGuideline, widgetAccordianHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
