/*
 * Binds the widget_quote layout: a ConstraintLayout root with a background block, quote and cite
 * TextViews, the plain views quoteWidgetHrTop and quoteWidgetHrBottom, and two guidelines. inflate
 * either leaves the root detached or adds it to the given parent, then defers to bind. bind
 * resolves the seven children by id and fails fast on the first one that is absent. The resulting
 * references are final and point into that one view tree.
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

public final class WidgetQuoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id, not the root; getRoot returns a different view.
   */
  @NonNull
  public final ConstraintLayout bgQuote;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView quoteWidgetCite;

  /**
   * Plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View quoteWidgetHrBottom;

  @NonNull
  public final View quoteWidgetHrTop;

  @NonNull
  public final TextView quoteWidgetQuote;

  @NonNull
  public final Guideline rightGuideline;

  private WidgetQuoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgQuote, @NonNull Guideline leftGuideline,
      @NonNull TextView quoteWidgetCite, @NonNull View quoteWidgetHrBottom,
      @NonNull View quoteWidgetHrTop, @NonNull TextView quoteWidgetQuote,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.bgQuote = bgQuote;
    this.leftGuideline = leftGuideline;
    this.quoteWidgetCite = quoteWidgetCite;
    this.quoteWidgetHrBottom = quoteWidgetHrBottom;
    this.quoteWidgetHrTop = quoteWidgetHrTop;
    this.quoteWidgetQuote = quoteWidgetQuote;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return this layout's root instead of parent, which bind requires.
    View root = inflater.inflate(R.layout.widget_quote, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since attachToParent true leads straight to this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuoteBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the throw below can name the missing view.
    int id;
    missingId: {
      id = R.id.bg_quote;
      ConstraintLayout bgQuote = (ConstraintLayout) rootView.findViewById(id);
      if (bgQuote == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = (Guideline) rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.quote_widget_cite;
      TextView quoteWidgetCite = (TextView) rootView.findViewById(id);
      if (quoteWidgetCite == null) {
        break missingId;
      }

      id = R.id.quote_widget_hr_bottom;
      View quoteWidgetHrBottom = rootView.findViewById(id);
      if (quoteWidgetHrBottom == null) {
        break missingId;
      }

      id = R.id.quote_widget_hr_top;
      View quoteWidgetHrTop = rootView.findViewById(id);
      if (quoteWidgetHrTop == null) {
        break missingId;
      }

      id = R.id.quote_widget_quote;
      TextView quoteWidgetQuote = (TextView) rootView.findViewById(id);
      if (quoteWidgetQuote == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = (Guideline) rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a non-ConstraintLayout root throws
      // ClassCastException even with every child present.
      return new WidgetQuoteBinding((ConstraintLayout) rootView, bgQuote, leftGuideline,
          quoteWidgetCite, quoteWidgetHrBottom, quoteWidgetHrTop, quoteWidgetQuote, rightGuideline);
    }
    // Example: if quote_widget_cite is absent, id holds R.id.quote_widget_cite and the message
    // ends with its package:id/quote_widget_cite name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
