/*
 * Holds typed references to the views of the vu_register layout: an email input with its layout, a
 * send button, title and logo, and the text views for terms, privacy and sign-in. The inflate
 * methods create the layout and pass its root to bind. bind checks seventeen IDs in order and
 * builds the object only if all are found; otherwise it throws, naming the first missing ID. The
 * root must be a NestedScrollView; no public field points at it, so callers reach it through
 * getRoot.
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

public final class VuRegisterBinding implements ViewBinding {
  /**
   * The layout root. It is only returned by getRoot and is not repeated in any public field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton authSend;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView registerAlreadyAccountText;

  @NonNull
  public final TextInputEditText registerAuthEmail;

  @NonNull
  public final TextInputLayout registerAuthEmailLayout;

  @NonNull
  public final AppCompatImageView registerExitImagView;

  @NonNull
  public final TextView registerPrivacy;

  @NonNull
  public final ImageView registerScreenLogo;

  @NonNull
  public final TextView registerScreenTitle;

  @NonNull
  public final TextView registerSigninText;

  @NonNull
  public final TextView registerTerms;

  @NonNull
  public final TextView registerText1;

  @NonNull
  public final TextView registerText2;

  @NonNull
  public final TextView registerText3;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView termsAndConditions1;

  @NonNull
  public final TextView termsAndConditionsAnd;

  private VuRegisterBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton authSend,
      @NonNull Guideline leftGuideline, @NonNull TextView registerAlreadyAccountText,
      @NonNull TextInputEditText registerAuthEmail,
      @NonNull TextInputLayout registerAuthEmailLayout,
      @NonNull AppCompatImageView registerExitImagView, @NonNull TextView registerPrivacy,
      @NonNull ImageView registerScreenLogo, @NonNull TextView registerScreenTitle,
      @NonNull TextView registerSigninText, @NonNull TextView registerTerms,
      @NonNull TextView registerText1, @NonNull TextView registerText2,
      @NonNull TextView registerText3, @NonNull Guideline rightGuideline,
      @NonNull TextView termsAndConditions1, @NonNull TextView termsAndConditionsAnd) {
    this.rootView = rootView;
    this.authSend = authSend;
    this.leftGuideline = leftGuideline;
    this.registerAlreadyAccountText = registerAlreadyAccountText;
    this.registerAuthEmail = registerAuthEmail;
    this.registerAuthEmailLayout = registerAuthEmailLayout;
    this.registerExitImagView = registerExitImagView;
    this.registerPrivacy = registerPrivacy;
    this.registerScreenLogo = registerScreenLogo;
    this.registerScreenTitle = registerScreenTitle;
    this.registerSigninText = registerSigninText;
    this.registerTerms = registerTerms;
    this.registerText1 = registerText1;
    this.registerText2 = registerText2;
    this.registerText3 = registerText3;
    this.rightGuideline = rightGuideline;
    this.termsAndConditions1 = termsAndConditions1;
    this.termsAndConditionsAnd = termsAndConditionsAnd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent provides layout params, and the root
   * is left unattached.
   */
  @NonNull
  public static VuRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so LayoutInflater uses parent only to build layout params
   * and returns the layout root itself. The root is then added to parent only on request. Passing
   * true with a null parent fails at addView.
   */
  @NonNull
  public static VuRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vu_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the vu_register IDs. Each lookup searches below
   * rootView, and the root's own type is checked only by the cast at the end.
   */
  @NonNull
  public static VuRegisterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id is updated before every lookup, so a break leaves it holding the ID that failed. If both
    // auth_send and register_terms are missing, only auth_send is reported because it is checked
    // first.
    missingId: {
      id = R.id.auth_send;
      MaterialButton authSend = ViewBindings.findChildViewById(rootView, id);
      if (authSend == null) {
        break missingId;
      }

      // The same R.id constant is used by other layouts. The search is limited to this rootView's
      // subtree, so guidelines in other hierarchies cannot match.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.register_already_account_text;
      TextView registerAlreadyAccountText = ViewBindings.findChildViewById(rootView, id);
      if (registerAlreadyAccountText == null) {
        break missingId;
      }

      id = R.id.register_auth_email;
      TextInputEditText registerAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerAuthEmail == null) {
        break missingId;
      }

      id = R.id.register_auth_email_layout;
      TextInputLayout registerAuthEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerAuthEmailLayout == null) {
        break missingId;
      }

      id = R.id.register_exit_imagView;
      AppCompatImageView registerExitImagView = ViewBindings.findChildViewById(rootView, id);
      if (registerExitImagView == null) {
        break missingId;
      }

      id = R.id.register_privacy;
      TextView registerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (registerPrivacy == null) {
        break missingId;
      }

      id = R.id.register_screen_logo;
      ImageView registerScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (registerScreenLogo == null) {
        break missingId;
      }

      id = R.id.register_screen_title;
      TextView registerScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerScreenTitle == null) {
        break missingId;
      }

      id = R.id.register_signin_text;
      TextView registerSigninText = ViewBindings.findChildViewById(rootView, id);
      if (registerSigninText == null) {
        break missingId;
      }

      id = R.id.register_terms;
      TextView registerTerms = ViewBindings.findChildViewById(rootView, id);
      if (registerTerms == null) {
        break missingId;
      }

      id = R.id.register_text_1;
      TextView registerText1 = ViewBindings.findChildViewById(rootView, id);
      if (registerText1 == null) {
        break missingId;
      }

      id = R.id.register_text_2;
      TextView registerText2 = ViewBindings.findChildViewById(rootView, id);
      if (registerText2 == null) {
        break missingId;
      }

      id = R.id.register_text_3;
      TextView registerText3 = ViewBindings.findChildViewById(rootView, id);
      if (registerText3 == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_1;
      TextView termsAndConditions1 = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions1 == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_and;
      TextView termsAndConditionsAnd = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsAnd == null) {
        break missingId;
      }

      // The NestedScrollView cast comes only after all lookups. A root of another type therefore
      // fails with ClassCastException only after every child has been found, not as a missing-view
      // error.
      return new VuRegisterBinding((NestedScrollView) rootView, authSend, leftGuideline,
          registerAlreadyAccountText, registerAuthEmail, registerAuthEmailLayout,
          registerExitImagView, registerPrivacy, registerScreenLogo, registerScreenTitle,
          registerSigninText, registerTerms, registerText1, registerText2, registerText3,
          rightGuideline, termsAndConditions1, termsAndConditionsAnd);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "<package>:id/auth_send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
