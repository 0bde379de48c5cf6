/*
 * Gives typed access to the views of the activity_article_pager layout: a CoordinatorLayout root
 * holding a publication logo image, a toolbar and a ViewPager. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind finds each child by ID and is
 * the only path to the private constructor, so the references are fixed once the binding exists.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdatia.timesmedia.valdatia.R;

public final class ActivityArticlePagerBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to CoordinatorLayout; if the layout's top element is
   * another type, that cast throws ClassCastException after the child lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView publicationLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpagerArticles;

  private ActivityArticlePagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView publicationLogo, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpagerArticles) {
    this.rootView = rootView;
    this.publicationLogo = publicationLogo;
    this.toolbar = toolbar;
    this.viewpagerArticles = viewpagerArticles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticlePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the root view itself comes back, while a non-null parent
    // still supplies its layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_article_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlePagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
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

      id = R.id.viewpager_articles;
      ViewPager viewpagerArticles = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerArticles == null) {
        break missingId;
      }

      return new ActivityArticlePagerBinding((CoordinatorLayout) rootView, publicationLogo, toolbar,
          viewpagerArticles);
    }
    // id still holds the last ID tried, which is the one whose lookup failed; for example, a
    // missing toolbar is reported under its own resource name, not under publication_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
