/*
 * Wraps the widget_text layout, whose root is a FrameLayout, and keeps typed references to the
 * background, the two guidelines and the selectable text view inside it. Both inflate overloads
 * end in bind, and callers holding an already inflated root can call bind directly. bind looks up
 * each required child by id in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws with the name of the first id that was not found.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;
import com.galravan.sdk.ui.view.SelectableTextView;

/**
 * Widget {@code text} layout.
 */
public final class WidgetTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bgText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final SelectableTextView textWidgetText;

  private WidgetTextBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bgText,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull SelectableTextView textWidgetText) {
    this.rootView = rootView;
    this.bgText = bgText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.textWidgetText = textWidgetText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static WidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // which bind needs; the parent is still used to build fitting layout params.
    View root = inflater.inflate(R.layout.widget_text, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bg_text;
      ConstraintLayout bgText = rootView.findViewById(id);
      if (bgText == null) {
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

      id = R.id.text_widget_text;
      SelectableTextView textWidgetText = rootView.findViewById(id);
      if (textWidgetText == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // FrameLayout fails here with ClassCastException rather than with the missing-view message.
      return new WidgetTextBinding((FrameLayout) rootView, bgText, leftGuideline, rightGuideline,
          textWidgetText);
    }
    // If bg_text is found but left_guideline is not, id still holds left_guideline's id and the
    // message names it; later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
