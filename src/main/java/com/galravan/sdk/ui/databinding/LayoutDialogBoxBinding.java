/*
 * Binds layout_dialog_box, a LinearLayout root with a negative and a positive AppCompatButton.
 * bind looks up the negative button first, then the positive, and builds the binding only when
 * both are present. The first missing button is named in the thrown NullPointerException.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class LayoutDialogBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton negativeAction;

  @NonNull
  public final AppCompatButton positiveAction;

  private LayoutDialogBoxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton negativeAction, @NonNull AppCompatButton positiveAction) {
    this.rootView = rootView;
    this.negativeAction = negativeAction;
    this.positiveAction = positiveAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the layout's own root, which bind requires.
    // Attaching is done afterward by addView, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that
    // came back null.
    missingId: {
      id = R.id.negative_action;
      AppCompatButton negativeAction = rootView.findViewById(id);
      if (negativeAction == null) {
        break missingId;
      }

      id = R.id.positive_action;
      AppCompatButton positiveAction = rootView.findViewById(id);
      if (positiveAction == null) {
        break missingId;
      }

      // The root cast comes last, so a missing button is reported before a root of the wrong type
      // would be.
      return new LayoutDialogBoxBinding((LinearLayout) rootView, negativeAction, positiveAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
