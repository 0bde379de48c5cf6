/*
 * Binds the holder_header layout, whose root is a LinearLayout, to its single header_title
 * TextView. inflate builds the view and hands it to bind, which finds the title among the root's
 * descendants and throws with its resource name if it is absent.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class HolderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  /**
   * Private; instances come only from bind, once headerTitle is known to be non-null.
   */
  private HolderHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the header view itself; if attachToParent is
    // true, the view is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.holder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HolderHeaderBinding((LinearLayout) rootView, headerTitle);
    }
    // Only reached when header_title is missing, so id then holds R.id.header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
