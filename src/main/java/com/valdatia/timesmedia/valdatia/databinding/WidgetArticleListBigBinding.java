/*
 * Holds typed references to the views of the widget_article_list_big layout, so callers can fill a
 * large article row without looking up ids again. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order and builds the
 * instance, and it can also be called directly on a view inflated elsewhere. Fields are final once
 * built, and getRoot returns the same ConstraintLayout that bigClick refers to, so a listener set
 * on bigClick covers the whole row.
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
 * A view binding class for the widget_article_list_big.xml layout file.
 */
public final class WidgetArticleListBigBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; the constructor receives it as the view given to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView bigAuthorImage;

  @NonNull
  public final TextView bigAuthorName;

  @NonNull
  public final TextView bigAuthorTitle;

  /**
   * Never looked up by id: bind stores the root view itself here, so this field and rootView are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout bigClick;

  @NonNull
  public final ImageView bigImage;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View bigImageCaptionBg;

  @NonNull
  public final TextView bigReadDuration;

  @NonNull
  public final TextView bigSection;

  @NonNull
  public final View bigSeparator;

  @NonNull
  public final TextView bigSynopsis;

  @NonNull
  public final TextView bigTitle;

  private WidgetArticleListBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView bigAuthorImage, @NonNull TextView bigAuthorName,
      @NonNull TextView bigAuthorTitle, @NonNull ConstraintLayout bigClick,
      @NonNull ImageView bigImage, @NonNull View bigImageCaptionBg,
      @NonNull TextView bigReadDuration, @NonNull TextView bigSection, @NonNull View bigSeparator,
      @NonNull TextView bigSynopsis, @NonNull TextView bigTitle) {
    this.rootView = rootView;
    this.bigAuthorImage = bigAuthorImage;
    this.bigAuthorName = bigAuthorName;
    this.bigAuthorTitle = bigAuthorTitle;
    this.bigClick = bigClick;
    this.bigImage = bigImage;
    this.bigImageCaptionBg = bigImageCaptionBg;
    this.bigReadDuration = bigReadDuration;
    this.bigSection = bigSection;
    this.bigSeparator = bigSeparator;
    this.bigSynopsis = bigSynopsis;
    this.bigTitle = bigTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; same as calling
   * inflate(inflater, null, false).
   */
  @NonNull
  public static WidgetArticleListBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetArticleListBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and a given parent only supplies layout params. Calling with attachToParent true
    // and a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.widget_article_list_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every id below, or the cast throws
   * ClassCastException, or the lookup fails and this method throws a NullPointerException naming
   * the id.
   */
  @NonNull
  public static WidgetArticleListBigBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early sends control to the error path while id still holds the
    // id whose lookup just returned null.
    missingId: {
      id = R.id.big_author_image;
      CircleImageView bigAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (bigAuthorImage == null) {
        break missingId;
      }

      id = R.id.big_author_name;
      TextView bigAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (bigAuthorName == null) {
        break missingId;
      }

      id = R.id.big_author_title;
      TextView bigAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigAuthorTitle == null) {
        break missingId;
      }

      // Assigned between the lookups without any check, because it is the root view; the cast
      // throws ClassCastException when the root is some other view type.
      ConstraintLayout bigClick = (ConstraintLayout) rootView;

      id = R.id.big_image;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.big_image_caption_bg;
      View bigImageCaptionBg = ViewBindings.findChildViewById(rootView, id);
      if (bigImageCaptionBg == null) {
        break missingId;
      }

      id = R.id.big_read_duration;
      TextView bigReadDuration = ViewBindings.findChildViewById(rootView, id);
      if (bigReadDuration == null) {
        break missingId;
      }

      id = R.id.big_section;
      TextView bigSection = ViewBindings.findChildViewById(rootView, id);
      if (bigSection == null) {
        break missingId;
      }

      id = R.id.big_separator;
      View bigSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bigSeparator == null) {
        break missingId;
      }

      id = R.id.big_synopsis;
      TextView bigSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (bigSynopsis == null) {
        break missingId;
      }

      id = R.id.big_title;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      return new WidgetArticleListBigBinding((ConstraintLayout) rootView, bigAuthorImage,
          bigAuthorName, bigAuthorTitle, bigClick, bigImage, bigImageCaptionBg, bigReadDuration,
          bigSection, bigSeparator, bigSynopsis, bigTitle);
    }
    // Example: if big_image is absent, the three author lookups succeed, id equals R.id.big_image,
    // and the message ends with its full resource name in package:id/big_image form. Lookups after
    // the first missing view never run, so only one missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
