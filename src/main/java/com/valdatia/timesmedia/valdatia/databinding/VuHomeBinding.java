/*
 * Inflates or binds the vu_home layout and exposes its ConstraintLayout root plus a
 * BottomNavigationView, a ViewPager, a FrameLayout, an AppCompatImageView and a Toolbar. Both
 * inflate overloads end in bind. bind finds each child by id, fails on the first one missing, and
 * is the only caller of the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valdatia.timesmedia.valdatia.R;

public final class VuHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView homeNav;

  @NonNull
  public final ViewPager homePager;

  /**
   * Typed FrameLayout, so the view under home_video_container must be a FrameLayout or a subclass
   * of it for bind to succeed.
   */
  @NonNull
  public final FrameLayout homeVideoContainer;

  @NonNull
  public final AppCompatImageView publicationLogo;

  /**
   * This Toolbar is the androidx.appcompat class. A view of the framework android.widget.Toolbar
   * class under this id would fail the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private VuHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView homeNav, @NonNull ViewPager homePager,
      @NonNull FrameLayout homeVideoContainer, @NonNull AppCompatImageView publicationLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.homeNav = homeNav;
    this.homePager = homePager;
    this.homeVideoContainer = homeVideoContainer;
    this.publicationLogo = publicationLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VuHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VuHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached from parent. If attachToParent is true, the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.vu_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VuHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the order home_nav, home_pager, home_video_container, publication_logo,
    // toolbar, and the first null one is the id reported. For example, if both home_pager and
    // toolbar are absent, the message names home_pager.
    missingId: {
      id = R.id.home_nav;
      BottomNavigationView homeNav = ViewBindings.findChildViewById(rootView, id);
      if (homeNav == null) {
        break missingId;
      }

      id = R.id.home_pager;
      ViewPager homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.home_video_container;
      FrameLayout homeVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoContainer == null) {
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

      // Casts the root to ConstraintLayout only after every child is found. A wrong root type
      // therefore throws ClassCastException, not the missing-view error.
      return new VuHomeBinding((ConstraintLayout) rootView, homeNav, homePager, homeVideoContainer,
          publicationLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
