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

/**
 * A view binding class for the {@code fragment_ad.xml} layout file. This
 * class provides access to the views in the layout and makes it
 * easier to interact with the UI.
 */
@SuppressWarnings("unused")
public final class FragmentAdBinding implements ViewBinding {
  /**
   * The root view of the {@code fragment_ad.xml} layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The background of the ad layout.
   */
  @NonNull
  public final ConstraintLayout adBg;

  /**
   * The frame layout containing the ad.
   */
  @NonNull
  public final FrameLayout adFramelayout;

  /**
   * The left guideline of the ad layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * The right guideline of the ad layout.
   */
  @NonNull
  public final Guideline rightGuideline;

  /**
   * Constructor for the FragmentAdBinding class.
   * @param rootView The root view of the {@code fragment_ad.xml} layout file.
   * @param adBg The background of the ad layout.
   * @param adFramelayout The frame layout containing the ad.
   * @param leftGuideline The left guideline of the ad layout.
   * @param rightGuideline The right guideline of the ad layout.
   */
  private FragmentAdBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adBg,
                            @NonNull FrameLayout adFramelayout, @NonNull Guideline leftGuideline,
                            @NonNull Guideline rightGuideline) {
    // Only bind calls this private constructor, and only after every lookup has found its view, so
    // none of these fields is ever null.
    this.rootView = rootView;
    this.adBg = adBg;
    this.adFramelayout = adFramelayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  /**
   * Get the root view of the {@code fragment_ad.xml} layout file.
   * @return The root view of the {@code fragment_ad.xml} layout file.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as adBg, because bind uses the inflated root for both.
    return rootView;
  }

  /**
   * Inflate the {@code fragment_ad.xml} layout file and create a new instance of FragmentAdBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @return A new instance of FragmentAdBinding.
   */
  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the {@code fragment_ad.xml} layout file and create a new instance of FragmentAdBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @param parent The parent view group that the layout file will be added to.
   * @param attachToParent Whether or not the layout file should be added to the parent view group.
   * @return A new instance of FragmentAdBinding.
   */
  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching lets the parent build the root's layout params;
    // attaching is done by hand below. If attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the {@code fragment_ad.xml} layout file to an
   * instance of FragmentAdBinding.
   * @param rootView The root view of the {@code fragment_ad.xml} layout file.
   * @return A new instance of FragmentAdBinding.
   */
  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every break leaves this block with id set to the first lookup that failed; only a complete
    // set of views reaches the return.
    missingId: {
      // The root itself is the ad background. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout adBg = (ConstraintLayout) rootView;

      id = R.id.ad_framelayout;
      FrameLayout adFramelayout = rootView.findViewById(id);
      if (adFramelayout == null) {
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

      return new FragmentAdBinding((ConstraintLayout) rootView, adBg, adFramelayout,
          leftGuideline, rightGuideline);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
