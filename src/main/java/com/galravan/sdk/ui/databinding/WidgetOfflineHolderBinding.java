/*
 * Binds the widget_offline_holder layout, whose ConstraintLayout root is also exposed as
 * offlineWidget and holds a title TextView, a MaterialButton and two guidelines. It can be
 * inflated on its own, and WidgetMarketsWebviewBinding also calls bind on its included offline
 * view, so the rules here apply to that included layout too. bind fails on the first absent child,
 * naming its id.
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
import com.google.android.material.button.MaterialButton;

public final class WidgetOfflineHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout offlineWidget;

  /**
   * A MaterialButton: bind's cast throws ClassCastException for any other view class under this
   * id.
   */
  @NonNull
  public final MaterialButton offlineWidgetText;

  @NonNull
  public final TextView offlineWidgetTitle;

  @NonNull
  public final Guideline rightGuideline;

  private WidgetOfflineHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull ConstraintLayout offlineWidget,
      @NonNull MaterialButton offlineWidgetText, @NonNull TextView offlineWidgetTitle,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.offlineWidget = offlineWidget;
    this.offlineWidgetText = offlineWidgetText;
    this.offlineWidgetTitle = offlineWidgetTitle;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOfflineHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOfflineHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root for bind; the parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.widget_offline_holder, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOfflineHolderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw; the return is reached only when all
    // three children exist.
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = (Guideline) rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      // Nothing is looked up here; a root of another class fails at this cast before the remaining
      // lookups.
      ConstraintLayout offlineWidget = (ConstraintLayout) rootView;

      id = R.id.offline_widget_text;
      MaterialButton offlineWidgetText = (MaterialButton) rootView.findViewById(id);
      if (offlineWidgetText == null) {
        break missingId;
      }

      id = R.id.offline_widget_title;
      TextView offlineWidgetTitle = (TextView) rootView.findViewById(id);
      if (offlineWidgetTitle == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = (Guideline) rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      return new WidgetOfflineHolderBinding((ConstraintLayout) rootView, leftGuideline,
          offlineWidget, offlineWidgetText, offlineWidgetTitle, rightGuideline);
    }
    // Example: if offline_widget_title is missing, id holds R.id.offline_widget_title and the
    // NullPointerException message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
