/*
 * Binds the widget_info_block layout: a ConstraintLayout root holding a background block, title
 * and description text, the plain views infobWidgetHrTop and infobWidgetHrBottom, and two
 * guidelines. inflate loads the layout and defers to bind, which finds the seven children by id in
 * a fixed order and builds the binding only when every one exists. References are final, so one
 * binding serves one view tree for as long as it is held.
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

public final class WidgetInfoBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bgInfoBlock;

  @NonNull
  public final TextView infobWidgetDescript;

  @NonNull
  public final View infobWidgetHrBottom;

  @NonNull
  public final View infobWidgetHrTop;

  @NonNull
  public final TextView infobWidgetTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  private WidgetInfoBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgInfoBlock, @NonNull TextView infobWidgetDescript,
      @NonNull View infobWidgetHrBottom, @NonNull View infobWidgetHrTop,
      @NonNull TextView infobWidgetTitle, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.bgInfoBlock = bgInfoBlock;
    this.infobWidgetDescript = infobWidgetDescript;
    this.infobWidgetHrBottom = infobWidgetHrBottom;
    this.infobWidgetHrTop = infobWidgetHrTop;
    this.infobWidgetTitle = infobWidgetTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInfoBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against until the
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the layout root itself, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.widget_info_block, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInfoBlockBinding bind(@NonNull View rootView) {
    // Set before each lookup, so once a break jumps to the throw it names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.bg_info_block;
      ConstraintLayout bgInfoBlock = (ConstraintLayout) rootView.findViewById(id);
      if (bgInfoBlock == null) {
        break missingId;
      }

      id = R.id.infob_widget_descript;
      TextView infobWidgetDescript = (TextView) rootView.findViewById(id);
      if (infobWidgetDescript == null) {
        break missingId;
      }

      id = R.id.infob_widget_hr_bottom;
      // Typed as plain View, so any view class under this id passes; only absence fails.
      View infobWidgetHrBottom = rootView.findViewById(id);
      if (infobWidgetHrBottom == null) {
        break missingId;
      }

      id = R.id.infob_widget_hr_top;
      View infobWidgetHrTop = rootView.findViewById(id);
      if (infobWidgetHrTop == null) {
        break missingId;
      }

      id = R.id.infob_widget_title;
      TextView infobWidgetTitle = (TextView) rootView.findViewById(id);
      if (infobWidgetTitle == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = (Guideline) rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = (Guideline) rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child exists.
      return new WidgetInfoBlockBinding((ConstraintLayout) rootView, bgInfoBlock,
          infobWidgetDescript, infobWidgetHrBottom, infobWidgetHrTop, infobWidgetTitle,
          leftGuideline, rightGuideline);
    }
    // Example: if infob_widget_hr_top is absent, id was last set to R.id.infob_widget_hr_top and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
