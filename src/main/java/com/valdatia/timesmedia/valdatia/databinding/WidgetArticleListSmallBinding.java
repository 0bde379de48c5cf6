/*
 * Binds the views of the widget_article_list_small layout to typed final fields for a compact
 * article row. An inflate call creates the layout and forwards its root to bind. bind resolves the
 * children by id one after another and stops at the first one that is absent. It has the same set
 * of views as the large variant except for the image caption background. Because smallClick is the
 * root itself, the whole row is the click target.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the widget_article_list_small.xml layout file.
 */
public final class WidgetArticleListSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with smallClick; it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView smallAuthorImage;

  @NonNull
  public final TextView smallAuthorName;

  @NonNull
  public final TextView smallAuthorTitle;

  /**
   * Refers to the root ConstraintLayout rather than to a child looked up by id, so a listener or
   * state set here affects the entire inflated layout.
   */
  @NonNull
  public final ConstraintLayout smallClick;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView smallReadDuration;

  @NonNull
  public final TextView smallSection;

  /**
   * Plain View type: the separator is only fetched by id, and any view class with that id passes.
   */
  @NonNull
  public final View smallSeparator;

  @NonNull
  public final TextView smallSynopsis;

  @NonNull
  public final TextView smallTitle;

  private WidgetArticleListSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView smallAuthorImage, @NonNull TextView smallAuthorName,
      @NonNull TextView smallAuthorTitle, @NonNull ConstraintLayout smallClick,
      @NonNull ImageView smallImage, @NonNull TextView smallReadDuration,
      @NonNull TextView smallSection, @NonNull View smallSeparator, @NonNull TextView smallSynopsis,
      @NonNull TextView smallTitle) {
    this.rootView = rootView;
    this.smallAuthorImage = smallAuthorImage;
    this.smallAuthorName = smallAuthorName;
    this.smallAuthorTitle = smallAuthorTitle;
    this.smallClick = smallClick;
    this.smallImage = smallImage;
    this.smallReadDuration = smallReadDuration;
    this.smallSection = smallSection;
    this.smallSeparator = smallSeparator;
    this.smallSynopsis = smallSynopsis;
    this.smallTitle = smallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching; the returned root carries no
   * parent-derived layout params.
   */
  @NonNull
  public static WidgetArticleListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetArticleListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind needs. When
    // attachToParent is true, the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_article_list_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the layout's root ConstraintLayout. Passing any other view leads either
   * to ClassCastException or to a lookup failure reported as a NullPointerException.
   */
  @NonNull
  public static WidgetArticleListSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, skipping the constructor call and reaching the
    // exception with id set to the id that failed.
    missingId: {
      id = R.id.small_author_image;
      CircleImageView smallAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (smallAuthorImage == null) {
        break missingId;
      }

      id = R.id.small_author_name;
      TextView smallAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (smallAuthorName == null) {
        break missingId;
      }

      id = R.id.small_author_title;
      TextView smallAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallAuthorTitle == null) {
        break missingId;
      }

      // Assigned by casting the root, so there is no null check; a root that is not a
      // ConstraintLayout throws here before smallImage is looked up.
      ConstraintLayout smallClick = (ConstraintLayout) rootView;

      id = R.id.small_image;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.small_read_duration;
      TextView smallReadDuration = ViewBindings.findChildViewById(rootView, id);
      if (smallReadDuration == null) {
        break missingId;
      }

      id = R.id.small_section;
      TextView smallSection = ViewBindings.findChildViewById(rootView, id);
      if (smallSection == null) {
        break missingId;
      }

      id = R.id.small_separator;
      View smallSeparator = ViewBindings.findChildViewById(rootView, id);
      if (smallSeparator == null) {
        break missingId;
      }

      id = R.id.small_synopsis;
      TextView smallSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (smallSynopsis == null) {
        break missingId;
      }

      id = R.id.small_title;
      TextView smallTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallTitle == null) {
        break missingId;
      }

      return new WidgetArticleListSmallBinding((ConstraintLayout) rootView, smallAuthorImage,
          smallAuthorName, smallAuthorTitle, smallClick, smallImage, smallReadDuration, smallSection,
          smallSeparator, smallSynopsis, smallTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name string. For instance, a
    // missing small_section yields a message ending in that name, after small_image and
    // small_read_duration were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
