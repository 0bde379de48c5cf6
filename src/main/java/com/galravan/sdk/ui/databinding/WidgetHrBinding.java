/*
 * Binds the widget_hr layout: a ConstraintLayout root holding a background ConstraintLayout, a
 * plain View hrWidgetHr, an icon image and four guidelines. bind performs seven id lookups in
 * order. If all succeed, it casts the root to ConstraintLayout and builds the binding; otherwise
 * it throws with the first missing id's name. No public field aliases the root here, so getRoot is
 * the only way to reach it.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class WidgetHrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgHr;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final View hrWidgetHr;

  @NonNull
  public final AppCompatImageView hrWidgetHrIcon;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  private WidgetHrBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgHr,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull View hrWidgetHr,
      @NonNull AppCompatImageView hrWidgetHrIcon, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.bgHr = bgHr;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.hrWidgetHr = hrWidgetHr;
    this.hrWidgetHrIcon = hrWidgetHrIcon;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_hr, parent, false);
    // Attaching happens only after inflate has returned the layout root; a null parent at this
    // point throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_hr;
      ConstraintLayout bgHr = rootView.findViewById(id);
      if (bgHr == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.hr_widget_hr;
      // Only presence is required here: as a plain View, any view type with the hr_widget_hr id
      // passes.
      View hrWidgetHr = rootView.findViewById(id);
      if (hrWidgetHr == null) {
        break missingId;
      }

      id = R.id.hr_widget_hr_icon;
      AppCompatImageView hrWidgetHrIcon = rootView.findViewById(id);
      if (hrWidgetHrIcon == null) {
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

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new WidgetHrBinding((ConstraintLayout) rootView, bgHr, guideline1, guideline2,
          hrWidgetHr, hrWidgetHrIcon, leftGuideline, rightGuideline);
    }
    // Missing views surface as a NullPointerException carrying the full resource name, for example
    // one ending in id/hr_widget_hr_icon when that icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
