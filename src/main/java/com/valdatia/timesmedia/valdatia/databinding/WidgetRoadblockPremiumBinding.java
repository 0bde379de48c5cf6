/*
 * Binds the views of the widget_roadblock_premium layout, a roadblock with only a premium button,
 * four info text views, two guidelines and a logo. inflate creates the layout and calls bind. bind
 * finds each child by id in declaration order and stops with an exception at the first absent one.
 * Otherwise it builds an instance whose final fields stay fixed. rbContainer is the root view, so
 * it is the same object getRoot returns.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdatia.timesmedia.valdatia.R;

/**
 * A view binding class for the widget_roadblock_premium.xml layout file.
 */
public final class WidgetRoadblockPremiumBinding implements ViewBinding {
  /**
   * The layout root, given to the constructor by bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView premiumInfo1;

  @NonNull
  public final TextView premiumInfo2;

  /**
   * Same object as rootView: bind casts the root into this field instead of finding a child.
   */
  @NonNull
  public final ConstraintLayout rbContainer;

  /**
   * rb_info_1 and rb_info_2 are separate from premium_info_1 and premium_info_2; all four ids are
   * required by bind.
   */
  @NonNull
  public final TextView rbInfo1;

  @NonNull
  public final TextView rbInfo2;

  @NonNull
  public final MaterialButton rbPremium;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView slLogo;

  private WidgetRoadblockPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull TextView premiumInfo1,
      @NonNull TextView premiumInfo2, @NonNull ConstraintLayout rbContainer,
      @NonNull TextView rbInfo1, @NonNull TextView rbInfo2, @NonNull MaterialButton rbPremium,
      @NonNull Guideline rightGuideline, @NonNull ImageView slLogo) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.premiumInfo1 = premiumInfo1;
    this.premiumInfo2 = premiumInfo2;
    this.rbContainer = rbContainer;
    this.rbInfo1 = rbInfo1;
    this.rbInfo2 = rbInfo2;
    this.rbPremium = rbPremium;
    this.rightGuideline = rightGuideline;
    this.slLogo = slLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static WidgetRoadblockPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRoadblockPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. With attachToParent true,
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.widget_roadblock_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root with every id below under it; otherwise a
   * ClassCastException or a NullPointerException naming the missing id is thrown.
   */
  @NonNull
  public static WidgetRoadblockPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id still naming it, which is how the message below
    // identifies the missing view.
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.premium_info_1;
      TextView premiumInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfo1 == null) {
        break missingId;
      }

      id = R.id.premium_info_2;
      TextView premiumInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfo2 == null) {
        break missingId;
      }

      // Cast from the root after the guideline and premium info lookups; it throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout rbContainer = (ConstraintLayout) rootView;

      id = R.id.rb_info_1;
      TextView rbInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (rbInfo1 == null) {
        break missingId;
      }

      id = R.id.rb_info_2;
      TextView rbInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (rbInfo2 == null) {
        break missingId;
      }

      id = R.id.rb_premium;
      MaterialButton rbPremium = ViewBindings.findChildViewById(rootView, id);
      if (rbPremium == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sl_logo;
      ImageView slLogo = ViewBindings.findChildViewById(rootView, id);
      if (slLogo == null) {
        break missingId;
      }

      return new WidgetRoadblockPremiumBinding((ConstraintLayout) rootView, leftGuideline,
          premiumInfo1, premiumInfo2, rbContainer, rbInfo1, rbInfo2, rbPremium, rightGuideline,
          slLogo);
    }
    // Example: if rb_info_2 is absent, the lookups through rb_info_1 succeed, id is
    // R.id.rb_info_2, and the message ends in its package:id/rb_info_2 name; rb_premium and later
    // ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
