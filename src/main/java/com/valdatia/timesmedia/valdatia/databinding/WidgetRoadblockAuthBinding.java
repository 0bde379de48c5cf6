/*
 * Gives typed access to the views of the widget_roadblock_auth layout, which has sign-in and
 * register buttons, two guidelines, text views and a logo. inflate builds the layout and hands it
 * to bind. bind checks each id in order and throws on the first missing one. The resulting
 * instance keeps final references, and rbContainer is the root itself, so getRoot and rbContainer
 * return the same ConstraintLayout.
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
 * A view binding class for the widget_roadblock_auth.xml layout file.
 */
public final class WidgetRoadblockAuthBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authInfo1;

  @NonNull
  public final TextView authInfo2;

  /**
   * Guideline is a ConstraintLayout helper view. It is stored like the other views so callers can
   * adjust it, for example its position, through this field.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * Not found by id: bind stores the root here, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout rbContainer;

  @NonNull
  public final TextView rbInfo;

  /**
   * Both buttons are MaterialButton, so the views with rb_login and rb_register ids in the layout
   * must be of that class or a subclass.
   */
  @NonNull
  public final MaterialButton rbLogin;

  @NonNull
  public final MaterialButton rbRegister;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView signinText;

  @NonNull
  public final ImageView slLogo;

  private WidgetRoadblockAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authInfo1, @NonNull TextView authInfo2, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout rbContainer, @NonNull TextView rbInfo,
      @NonNull MaterialButton rbLogin, @NonNull MaterialButton rbRegister,
      @NonNull Guideline rightGuideline, @NonNull TextView signinText, @NonNull ImageView slLogo) {
    this.rootView = rootView;
    this.authInfo1 = authInfo1;
    this.authInfo2 = authInfo2;
    this.leftGuideline = leftGuideline;
    this.rbContainer = rbContainer;
    this.rbInfo = rbInfo;
    this.rbLogin = rbLogin;
    this.rbRegister = rbRegister;
    this.rightGuideline = rightGuideline;
    this.signinText = signinText;
    this.slLogo = slLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller is responsible for adding getRoot() to a
   * container.
   */
  @NonNull
  public static WidgetRoadblockAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRoadblockAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent. The parent,
    // if any, only provides layout params, and addView then attaches the root when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_roadblock_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root ConstraintLayout of this layout. A wrong view type throws ClassCastException at
   * the container cast, and a missing child throws a NullPointerException naming it.
   */
  @NonNull
  public static WidgetRoadblockAuthBinding bind(@NonNull View rootView) {
    int id;
    // The label gives a single exit for all failed lookups; id is updated before each lookup, so
    // on exit it names the first child that was absent.
    missingId: {
      id = R.id.auth_info_1;
      TextView authInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (authInfo1 == null) {
        break missingId;
      }

      id = R.id.auth_info_2;
      TextView authInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (authInfo2 == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // Taken from the root without a lookup, after the left guideline is found and before rb_info
      // is looked up.
      ConstraintLayout rbContainer = (ConstraintLayout) rootView;

      id = R.id.rb_info;
      TextView rbInfo = ViewBindings.findChildViewById(rootView, id);
      if (rbInfo == null) {
        break missingId;
      }

      id = R.id.rb_login;
      MaterialButton rbLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbLogin == null) {
        break missingId;
      }

      id = R.id.rb_register;
      MaterialButton rbRegister = ViewBindings.findChildViewById(rootView, id);
      if (rbRegister == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.signin_text;
      TextView signinText = ViewBindings.findChildViewById(rootView, id);
      if (signinText == null) {
        break missingId;
      }

      id = R.id.sl_logo;
      ImageView slLogo = ViewBindings.findChildViewById(rootView, id);
      if (slLogo == null) {
        break missingId;
      }

      return new WidgetRoadblockAuthBinding((ConstraintLayout) rootView, authInfo1, authInfo2,
          leftGuideline, rbContainer, rbInfo, rbLogin, rbRegister, rightGuideline, signinText,
          slLogo);
    }
    // Example: if rb_register is missing, the lookups up to rb_login succeed, id holds
    // R.id.rb_register, and its package:id/rb_register name is appended to the message; later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
