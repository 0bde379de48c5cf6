package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * A view binding class for the {@code fragment_image_gallery.xml} layout file.
 * This class provides access to the views in the layout and makes it easier to interact with the UI.
 */
@SuppressWarnings("unused")
public final class FragmentImageGalleryBinding implements ViewBinding {
  /**
   * The root view of the {@code fragment_image_gallery.xml} layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The indefinite pager indicator for the image gallery.
   */
  @NonNull
  public final IndefinitePagerIndicator galleryIndicator;

  /**
   * The close icon for the image gallery widget.
   */
  @NonNull
  public final AppCompatImageButton galleryWidgetCloseIcon;

  /**
   * The recycler view for the image gallery widget.
   */
  @NonNull
  public final RecyclerView galleryWidgetRecyclerview;

  /**
   * Instantiates an image gallery binding with the given root view and views.
   * @param rootView The root view of the {@code fragment_image_gallery.xml} layout file.
   * @param galleryIndicator The indefinite pager indicator for the image gallery.
   * @param galleryWidgetCloseIcon The close icon for the image gallery widget.
   * @param galleryWidgetRecyclerview The recycler view for the image gallery widget.
   */
  private FragmentImageGalleryBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull IndefinitePagerIndicator galleryIndicator,
                                      @NonNull AppCompatImageButton galleryWidgetCloseIcon,
                                      @NonNull RecyclerView galleryWidgetRecyclerview) {
    // Only bind calls this private constructor, after all three lookups succeed, so no field is
    // ever null.
    this.rootView = rootView;
    this.galleryIndicator = galleryIndicator;
    this.galleryWidgetCloseIcon = galleryWidgetCloseIcon;
    this.galleryWidgetRecyclerview = galleryWidgetRecyclerview;
  }

  /**
   * No public field refers to the root; this is the only way to reach it.
   */
  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of the {@code fragment_image_gallery.xml} layout file.
   * @param inflater The layout inflater to use.
   * @return An instance of the {@code fragment_image_gallery.xml} layout file.
   */
  @NonNull
  public static FragmentImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from the inflater, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of the {@code fragment_image_gallery.xml} layout file.
   * @param inflater The layout inflater to use.
   * @param parent The parent view group to attach the inflated view to.
   * @param attachToParent Whether or not to attach the inflated view to the parent view group.
   * @return An instance of the {@code fragment_image_gallery.xml} layout file.
   */
  @NonNull
  public static FragmentImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // The parent is passed only so it can build the root's layout params, and attaching is done by
    // hand below. If attachToParent is true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an instance of the {@code fragment_image_gallery.xml} layout file.
   * @return An instance of the {@code fragment_image_gallery.xml} layout file.
   */
  @NonNull
  public static FragmentImageGalleryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break skips to the error path with id naming the first view not found, so the exception
    // reports only the earliest missing view.
    missingId: {
      id = R.id.gallery_indicator;
      IndefinitePagerIndicator galleryIndicator = rootView.findViewById(id);
      if (galleryIndicator == null) {
        break missingId;
      }

      id = R.id.gallery_widget_close_icon;
      AppCompatImageButton galleryWidgetCloseIcon = rootView.findViewById(id);
      if (galleryWidgetCloseIcon == null) {
        break missingId;
      }

      id = R.id.gallery_widget_recyclerview;
      RecyclerView galleryWidgetRecyclerview = rootView.findViewById(id);
      if (galleryWidgetRecyclerview == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all three views have been found.
      return new FragmentImageGalleryBinding((ConstraintLayout) rootView, galleryIndicator,
          galleryWidgetCloseIcon, galleryWidgetRecyclerview);
    }
    // Converts the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
