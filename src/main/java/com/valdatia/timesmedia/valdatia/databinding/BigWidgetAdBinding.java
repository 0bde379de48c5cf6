/*
 * Binds the big_widget_ad layout, a ConstraintLayout root holding a PublisherAdView from the
 * Google Mobile Ads library. inflate produces the view tree, and bind fetches the ad view by the
 * ID publisherAdView. The instance is built only when that view is present.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.valdatia.timesmedia.valdatia.R;

public final class BigWidgetAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference kept; callers reach the ad view here and the root through getRoot.
   */
  @NonNull
  public final PublisherAdView publisherAdView;

  private BigWidgetAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublisherAdView publisherAdView) {
    this.rootView = rootView;
    this.publisherAdView = publisherAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigWidgetAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigWidgetAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_widget_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigWidgetAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.publisherAdView;
      // The lookup result is assigned to a PublisherAdView variable, so a view of another type
      // under this ID fails with ClassCastException rather than coming back as null.
      PublisherAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      return new BigWidgetAdBinding((ConstraintLayout) rootView, publisherAdView);
    }
    // With a single lookup, id is always R.id.publisherAdView when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
