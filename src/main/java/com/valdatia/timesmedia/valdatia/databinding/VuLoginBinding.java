/*
 * Holds typed references to the views of the vu_login layout, so callers can reach the email and
 * password inputs, the submit button and the text links without their own lookups. Both inflate
 * methods create the layout and pass its root to bind. bind looks up each required ID in a fixed
 * order and either builds the object or throws, naming the first ID it could not find. The root
 * must be a NestedScrollView, and it is exposed twice: through getRoot and as loginRoot.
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

public final class VuLoginBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; getRoot returns it, and loginRoot points to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView alreadyAccount;

  @NonNull
  public final TextInputEditText authEmail;

  @NonNull
  public final TextInputLayout authEmailLayout;

  @NonNull
  public final TextInputEditText authPassword;

  @NonNull
  public final TextInputLayout authPasswordLayout;

  @NonNull
  public final MaterialButton authSubmit;

  @NonNull
  public final AppCompatImageView exitImagView;

  @NonNull
  public final TextView forgotPasswordView;

  @NonNull
  public final TextView forgotView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Not found by ID: bind casts the root itself into this field, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final NestedScrollView loginRoot;

  @NonNull
  public final ImageView loginScreenLogo;

  @NonNull
  public final TextView registerView;

  @NonNull
  public final TextView registeredText;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView screenTitle;

  private VuLoginBinding(@NonNull NestedScrollView rootView, @NonNull TextView alreadyAccount,
      @NonNull TextInputEditText authEmail, @NonNull TextInputLayout authEmailLayout,
      @NonNull TextInputEditText authPassword, @NonNull TextInputLayout authPasswordLayout,
      @NonNull MaterialButton authSubmit, @NonNull AppCompatImageView exitImagView,
      @NonNull TextView forgotPasswordView, @NonNull TextView forgotView,
      @NonNull Guideline leftGuideline, @NonNull NestedScrollView loginRoot,
      @NonNull ImageView loginScreenLogo, @NonNull TextView registerView,
      @NonNull TextView registeredText, @NonNull Guideline rightGuideline,
      @NonNull TextView screenTitle) {
    this.rootView = rootView;
    this.alreadyAccount = alreadyAccount;
    this.authEmail = authEmail;
    this.authEmailLayout = authEmailLayout;
    this.authPassword = authPassword;
    this.authPasswordLayout = authPasswordLayout;
    this.authSubmit = authSubmit;
    this.exitImagView = exitImagView;
    this.forgotPasswordView = forgotPasswordView;
    this.forgotView = forgotView;
    this.leftGuideline = leftGuideline;
    this.loginRoot = loginRoot;
    this.loginScreenLogo = loginScreenLogo;
    this.registerView = registerView;
    this.registeredText = registeredText;
    this.rightGuideline = rightGuideline;
    this.screenTitle = screenTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with attachToParent false, so the root gets no layout params
   * from a container and stays detached.
   */
  @NonNull
  public static VuLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater build layout params from parent and
   * still return the layout root rather than parent, which is what bind needs; the root is then
   * added by hand only when asked. If attachToParent is true, parent must not be null, since
   * addView is called on it.
   */
  @NonNull
  public static VuLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vu_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds the vu_login hierarchy, not only one from inflate. Each
   * required view is searched for by ID below rootView; the root itself must be a
   * NestedScrollView.
   */
  @NonNull
  public static VuLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed; when
    // several views are missing, this order decides which one is reported.
    missingId: {
      id = R.id.already_account;
      TextView alreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAccount == null) {
        break missingId;
      }

      id = R.id.auth_email;
      TextInputEditText authEmail = ViewBindings.findChildViewById(rootView, id);
      if (authEmail == null) {
        break missingId;
      }

      id = R.id.auth_email_layout;
      TextInputLayout authEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (authEmailLayout == null) {
        break missingId;
      }

      id = R.id.auth_password;
      TextInputEditText authPassword = ViewBindings.findChildViewById(rootView, id);
      if (authPassword == null) {
        break missingId;
      }

      id = R.id.auth_password_layout;
      TextInputLayout authPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (authPasswordLayout == null) {
        break missingId;
      }

      id = R.id.auth_submit;
      MaterialButton authSubmit = ViewBindings.findChildViewById(rootView, id);
      if (authSubmit == null) {
        break missingId;
      }

      id = R.id.exit_imagView;
      AppCompatImageView exitImagView = ViewBindings.findChildViewById(rootView, id);
      if (exitImagView == null) {
        break missingId;
      }

      id = R.id.forgot_password_view;
      TextView forgotPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordView == null) {
        break missingId;
      }

      id = R.id.forgot_view;
      TextView forgotView = ViewBindings.findChildViewById(rootView, id);
      if (forgotView == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // The root fills this field directly, with no lookup or null check; a root of another type
      // fails here with ClassCastException before the remaining lookups run.
      NestedScrollView loginRoot = (NestedScrollView) rootView;

      id = R.id.login_screen_logo;
      ImageView loginScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginScreenLogo == null) {
        break missingId;
      }

      id = R.id.register_view;
      TextView registerView = ViewBindings.findChildViewById(rootView, id);
      if (registerView == null) {
        break missingId;
      }

      id = R.id.registered_text;
      TextView registeredText = ViewBindings.findChildViewById(rootView, id);
      if (registeredText == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      return new VuLoginBinding((NestedScrollView) rootView, alreadyAccount, authEmail,
          authEmailLayout, authPassword, authPasswordLayout, authSubmit, exitImagView,
          forgotPasswordView, forgotView, leftGuideline, loginRoot, loginScreenLogo, registerView,
          registeredText, rightGuideline, screenTitle);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing auth_email gives "Missing required view with ID: <package>:id/auth_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
