/*
 * Binds the author summary layout R.layout.holder_author_summary under a ConstraintLayout root. It
 * finds eleven child views by id: bio, name and title text, the author image, three social icon
 * views inside a LinearLayout, two guidelines and a separator. The twelfth field, bgAuthorSummary,
 * is the root itself and needs no lookup. Both inflate paths end in bind, which returns a binding
 * with every field set or throws for the first id it cannot find.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HolderAuthorSummaryBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; bgAuthorSummary refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorBio;

  @NonNull
  public final AppCompatImageView authorFacebook;

  @NonNull
  public final CircleImageView authorImage;

  @NonNull
  public final AppCompatImageView authorInstagram;

  @NonNull
  public final TextView authorName;

  /**
   * The LinearLayout container found by the author_social id; the three social icon fields are
   * looked up separately, each by its own id, from the root.
   */
  @NonNull
  public final LinearLayout authorSocial;

  @NonNull
  public final TextView authorTitle;

  @NonNull
  public final AppCompatImageView authorTwitter;

  /**
   * Not looked up: bind stores the cast root here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout bgAuthorSummary;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final View separator;

  /**
   * Private, so instances exist only after bind has found all eleven looked-up views.
   */
  private HolderAuthorSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorBio,
      @NonNull AppCompatImageView authorFacebook, @NonNull CircleImageView authorImage,
      @NonNull AppCompatImageView authorInstagram, @NonNull TextView authorName,
      @NonNull LinearLayout authorSocial, @NonNull TextView authorTitle,
      @NonNull AppCompatImageView authorTwitter, @NonNull ConstraintLayout bgAuthorSummary,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull View separator) {
    this.rootView = rootView;
    this.authorBio = authorBio;
    this.authorFacebook = authorFacebook;
    this.authorImage = authorImage;
    this.authorInstagram = authorInstagram;
    this.authorName = authorName;
    this.authorSocial = authorSocial;
    this.authorTitle = authorTitle;
    this.authorTwitter = authorTwitter;
    this.bgAuthorSummary = bgAuthorSummary;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAuthorSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAuthorSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root instead of the parent; a non-null
    // parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.holder_author_summary, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAuthorSummaryBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the error after the block can name the missing view.
    int id;
    // Any null lookup breaks out, so reaching the return means every lookup succeeded. Views are
    // checked in this order, so only the first missing one is reported.
    missingId: {
      id = R.id.author_bio;
      TextView authorBio = rootView.findViewById(id);
      if (authorBio == null) {
        break missingId;
      }

      id = R.id.author_facebook;
      AppCompatImageView authorFacebook = rootView.findViewById(id);
      if (authorFacebook == null) {
        break missingId;
      }

      id = R.id.author_image;
      // findViewById returns the first match in the root and its subtree, so if an id appears more
      // than once, only one of those views is bound.
      CircleImageView authorImage = rootView.findViewById(id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.author_instagram;
      AppCompatImageView authorInstagram = rootView.findViewById(id);
      if (authorInstagram == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_social;
      LinearLayout authorSocial = rootView.findViewById(id);
      if (authorSocial == null) {
        break missingId;
      }

      id = R.id.author_title;
      TextView authorTitle = rootView.findViewById(id);
      if (authorTitle == null) {
        break missingId;
      }

      id = R.id.author_twitter;
      AppCompatImageView authorTwitter = rootView.findViewById(id);
      if (authorTwitter == null) {
        break missingId;
      }

      // The root serves as this view. If it is not a ConstraintLayout, this throws
      // ClassCastException before the guideline and separator lookups run.
      ConstraintLayout bgAuthorSummary = (ConstraintLayout) rootView;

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

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new HolderAuthorSummaryBinding((ConstraintLayout) rootView, authorBio, authorFacebook,
          authorImage, authorInstagram, authorName, authorSocial, authorTitle, authorTwitter,
          bgAuthorSummary, leftGuideline, rightGuideline, separator);
    }
    // Only a break reaches this point. If separator were the first missing view, id would hold
    // R.id.separator and the message would end in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
