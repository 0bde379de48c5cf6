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
 * The FragmentInterstitialAdBinding class is a view binding class for the
 * {@code fragment_interstitial_ad.xml} layout file.
 * This class provides access to the views in the layout and makes it easier to interact with the UI.
 */
@SuppressWarnings("unused")
public final class FragmentInterstitialAdBinding implements ViewBinding {
  /**
   * The root view of the {@code fragment_interstitial_ad.xml} layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The frame layout for the interstitial ad.
   */
  @NonNull
  public final FrameLayout adFramelayout;

  /**
   * The constraint layout for the interstitial ad root view.
   */
  @NonNull
  public final ConstraintLayout interstitialRoot;

  /**
   * The left guideline for the interstitial ad layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * The right guideline for the interstitial ad layout.
   */
  @NonNull
  public final Guideline rightGuideline;

  /**
   * The constructor for the FragmentInterstitialAdBinding class.
   * @param rootView The root view of the {@code fragment_interstitial_ad.xml} layout file.
   * @param adFramelayout The frame layout for the interstitial ad.
   * @param interstitialRoot The constraint layout for the interstitial ad root view.
   * @param leftGuideline The left guideline for the interstitial ad layout.
   * @param rightGuideline The right guideline for the interstitial ad layout.
   */
  private FragmentInterstitialAdBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull FrameLayout adFramelayout,
                                        @NonNull ConstraintLayout interstitialRoot,
                                        @NonNull Guideline leftGuideline,
                                        @NonNull Guideline rightGuideline) {
    // Only bind reaches this private constructor, after every lookup has succeeded, so none of
    // these fields is ever null.
    this.rootView = rootView;
    this.adFramelayout = adFramelayout;
    this.interstitialRoot = interstitialRoot;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  /**
   * Get the root view of the {@code fragment_interstitial_ad.xml} layout file.
   * @return The root view of the {@code fragment_interstitial_ad.xml} layout file.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as interstitialRoot, because bind uses the inflated root for both
    // fields.
    return rootView;
  }

  /**
   * Inflate the {@code fragment_interstitial_ad.xml} layout file and create
   * a new instance of FragmentInterstitialAdBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @return A new instance of FragmentInterstitialAdBinding.
   */
  @NonNull
  public static FragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the {@code fragment_interstitial_ad.xml} layout file and
   * create a new instance of FragmentInterstitialAdBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @param parent The parent view group that the layout file will be added to.
   * @param attachToParent Whether or not the layout file should be added to the parent view group.
   * @return A new instance of FragmentInterstitialAdBinding.
   */
  @NonNull
  public static FragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // The parent is given only so it can build the root's layout params; attaching is done by hand
    // below. When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the {@code fragment_interstitial_ad.xml} layout file to an
   * instance of FragmentInterstitialAdBinding.
   * @param rootView The root view of the {@code fragment_interstitial_ad.xml} layout file.
   * @return A new instance of FragmentInterstitialAdBinding.
   */
  @NonNull
  public static FragmentInterstitialAdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every break leaves this block with id holding the lookup that failed first; the return is
    // reached only when all views exist.
    missingId: {
      id = R.id.ad_framelayout;
      FrameLayout adFramelayout = rootView.findViewById(id);
      if (adFramelayout == null) {
        break missingId;
      }

      // The cast comes after the frame layout lookup, so a layout without ad_framelayout reports
      // that missing view, while a root of the wrong type with the frame layout present throws
      // ClassCastException here.
      ConstraintLayout interstitialRoot = (ConstraintLayout) rootView;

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

      return new FragmentInterstitialAdBinding((ConstraintLayout) rootView, adFramelayout,
          interstitialRoot, leftGuideline, rightGuideline);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
