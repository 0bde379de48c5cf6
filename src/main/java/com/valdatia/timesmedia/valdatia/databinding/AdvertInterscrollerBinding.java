/*
 * Binds the advert_interscroller layout, whose RelativeLayout root holds an ImageView with the ID
 * mainImage. bind needs only that one lookup. nativeAd is not searched for: it is the root view
 * itself, so the nativeAd field and getRoot return the same object.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class AdvertInterscrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainImage;

  /**
   * Same reference as rootView, so anything done through nativeAd acts on the whole inflated
   * layout.
   */
  @NonNull
  public final RelativeLayout nativeAd;

  private AdvertInterscrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mainImage, @NonNull RelativeLayout nativeAd) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertInterscrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertInterscrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advert_interscroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertInterscrollerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      // The root is used as nativeAd without any ID check, so only mainImage can cause the
      // missing-view exception below.
      RelativeLayout nativeAd = (RelativeLayout) rootView;

      return new AdvertInterscrollerBinding((RelativeLayout) rootView, mainImage, nativeAd);
    }
    // id here is always R.id.mainImage, the only ID ever assigned in bind, so the message can name
    // no other view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
