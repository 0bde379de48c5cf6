/*
 * Inflates or binds the vu_forgot_password layout and exposes its NestedScrollView root and eleven
 * child views. These are an email field with its layout wrapper, two images, four text views, two
 * guidelines and a MaterialButton. Both inflate overloads delegate to bind, which looks up every
 * child by id in a fixed order and is the only caller of the private constructor. A missing child
 * stops binding with a NullPointerException that names the first absent id, so the layout must
 * keep every one of these ids.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdatia.timesmedia.valdatia.R;

public final class VuForgotPasswordBinding implements ViewBinding {
  /**
   * The type of this field decides the cast in bind. A root that is not a NestedScrollView throws
   * ClassCastException after all eleven lookups pass.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Both this field and its TextInputLayout are required, and each is found by its own id.
   */
  @NonNull
  public final TextInputEditText forgotPasswordAuthEmail;

  @NonNull
  public final TextInputLayout forgotPasswordAuthEmailLayout;

  @NonNull
  public final AppCompatImageView forgotPasswordScreenExitImagView;

  @NonNull
  public final ImageView forgotPasswordScreenLogo;

  @NonNull
  public final TextView forgotPasswordScreenTitle;

  @NonNull
  public final TextView forgotPasswordSigninView;

  @NonNull
  public final TextView forgotPasswordText;

  /**
   * leftGuideline and rightGuideline are required like any other child, so a layout without either
   * guideline fails bind.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final TextView returnToView;

  @NonNull
  public final Guideline rightGuideline;

  private VuForgotPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText forgotPasswordAuthEmail,
      @NonNull TextInputLayout forgotPasswordAuthEmailLayout,
      @NonNull AppCompatImageView forgotPasswordScreenExitImagView,
      @NonNull ImageView forgotPasswordScreenLogo, @NonNull TextView forgotPasswordScreenTitle,
      @NonNull TextView forgotPasswordSigninView, @NonNull TextView forgotPasswordText,
      @NonNull Guideline leftGuideline, @NonNull MaterialButton resetBtn,
      @NonNull TextView returnToView, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.forgotPasswordAuthEmail = forgotPasswordAuthEmail;
    this.forgotPasswordAuthEmailLayout = forgotPasswordAuthEmailLayout;
    this.forgotPasswordScreenExitImagView = forgotPasswordScreenExitImagView;
    this.forgotPasswordScreenLogo = forgotPasswordScreenLogo;
    this.forgotPasswordScreenTitle = forgotPasswordScreenTitle;
    this.forgotPasswordSigninView = forgotPasswordSigninView;
    this.forgotPasswordText = forgotPasswordText;
    this.leftGuideline = leftGuideline;
    this.resetBtn = resetBtn;
    this.returnToView = returnToView;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VuForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, which leaves placing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VuForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to parent below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.vu_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VuForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared, and id is set before each one. If
    // forgot_password_text and reset_btn are both absent, the message names forgot_password_text.
    missingId: {
      id = R.id.forgot_password_auth_email;
      TextInputEditText forgotPasswordAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordAuthEmail == null) {
        break missingId;
      }

      id = R.id.forgot_password_auth_email_layout;
      TextInputLayout forgotPasswordAuthEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordAuthEmailLayout == null) {
        break missingId;
      }

      // The id spelling forgot_password_screen_exit_imagView must match the layout exactly, or
      // this lookup returns null and bind throws.
      id = R.id.forgot_password_screen_exit_imagView;
      AppCompatImageView forgotPasswordScreenExitImagView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordScreenExitImagView == null) {
        break missingId;
      }

      id = R.id.forgot_password_screen_logo;
      ImageView forgotPasswordScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordScreenLogo == null) {
        break missingId;
      }

      id = R.id.forgot_password_screen_title;
      TextView forgotPasswordScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordScreenTitle == null) {
        break missingId;
      }

      id = R.id.forgot_password_signin_view;
      TextView forgotPasswordSigninView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSigninView == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      // The result is assigned to a MaterialButton, so a view of another class under reset_btn
      // fails here with ClassCastException.
      MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.return_to_view;
      TextView returnToView = ViewBindings.findChildViewById(rootView, id);
      if (returnToView == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above.
      return new VuForgotPasswordBinding((NestedScrollView) rootView, forgotPasswordAuthEmail,
          forgotPasswordAuthEmailLayout, forgotPasswordScreenExitImagView, forgotPasswordScreenLogo,
          forgotPasswordScreenTitle, forgotPasswordSigninView, forgotPasswordText, leftGuideline,
          resetBtn, returnToView, rightGuideline);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
