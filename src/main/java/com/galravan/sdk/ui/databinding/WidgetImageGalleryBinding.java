/*
 * Binds the widget_image_gallery layout, whose root is also galleryHolder and whose only looked-up
 * child is an included image widget. bind finds that child by id and delegates to
 * WidgetImageBinding.bind, so the gallery binding carries a full nested image binding. A missing
 * view at either level ends in a NullPointerException naming the id.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

public final class WidgetImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout galleryHolder;

  @NonNull
  public final WidgetImageBinding galleryWidgetImage;

  private WidgetImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout galleryHolder, @NonNull WidgetImageBinding galleryWidgetImage) {
    this.rootView = rootView;
    this.galleryHolder = galleryHolder;
    this.galleryWidgetImage = galleryWidgetImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.widget_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as galleryHolder without a lookup; a root of another class fails at
      // this cast.
      ConstraintLayout galleryHolder = (ConstraintLayout) rootView;

      id = R.id.gallery_widget_image;
      View galleryWidgetImage = rootView.findViewById(id);
      if (galleryWidgetImage == null) {
        break missingId;
      }
      // The nested bind treats the included view as its own root, so that view must be a
      // ConstraintLayout holding every image widget child; its failure names the inner id, not
      // gallery_widget_image.
      WidgetImageBinding binding_galleryWidgetImage = WidgetImageBinding.bind(galleryWidgetImage);

      return new WidgetImageGalleryBinding((ConstraintLayout) rootView, galleryHolder,
          binding_galleryWidgetImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
