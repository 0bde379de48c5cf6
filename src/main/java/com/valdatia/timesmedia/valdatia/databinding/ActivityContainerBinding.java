/*
 * Binds the activity_container layout: a CoordinatorLayout root with a FrameLayout container, a
 * publication logo image and a toolbar. inflate builds the view tree from the resource and
 * delegates to bind. bind resolves the three children by ID in field order and then calls the
 * private constructor, so every instance holds non-null references. The one-argument inflate is
 * the detached case of the three-argument one.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class ActivityContainerBinding implements ViewBinding {
  /**
   * The inflated top view, returned unchanged by getRoot; it is not among the IDs that bind looks
   * up.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView publicationLogo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView publicationLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.publicationLogo = publicationLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root's own XML layout params are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.publication_logo;
      AppCompatImageView publicationLogo = ViewBindings.findChildViewById(rootView, id);
      if (publicationLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityContainerBinding((CoordinatorLayout) rootView, container,
          publicationLogo, toolbar);
    }
    // Reached only through a break, when one of the three lookups returned null; the exception
    // names that resource in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
