package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

/**
 * The FragmentHtmlEmptyStateBinding class is a view binding class for the {@code fragment_html_empty_state.xml} layout file.
 * This class provides access to the views in the layout and makes it easier to interact with the UI.
 */
@SuppressWarnings("unused")
public final class FragmentHtmlEmptyStateBinding implements ViewBinding {
  /**
   * The root view of the {@code fragment_html_empty_state.xml} layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The frame layout containing the HTML widget empty state.
   */
  @NonNull
  public final FrameLayout framelayoutHtmlWidgetEmptyState;

  /**
   * The close icon button for the HTML empty state.
   */
  @NonNull
  public final AppCompatImageButton htmlEmptyStateCloseIcon;

  /**
   * The constructor for the FragmentHtmlEmptyStateBinding class.
   * @param rootView The root view of the {@code fragment_html_empty_state.xml} layout file.
   * @param framelayoutHtmlWidgetEmptyState The frame layout containing the HTML widget empty state.
   * @param htmlEmptyStateCloseIcon The close icon button for the HTML empty state.
   */
  private FragmentHtmlEmptyStateBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull FrameLayout framelayoutHtmlWidgetEmptyState,
                                        @NonNull AppCompatImageButton htmlEmptyStateCloseIcon) {
    // Only bind reaches this private constructor, after both lookups succeed, so these fields are
    // never null.
    this.rootView = rootView;
    this.framelayoutHtmlWidgetEmptyState = framelayoutHtmlWidgetEmptyState;
    this.htmlEmptyStateCloseIcon = htmlEmptyStateCloseIcon;
  }

  /**
   * Get the root view of the {@code fragment_html_empty_state.xml} layout file.
   * @return The root view of the {@code fragment_html_empty_state.xml} layout file.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Unlike the other fragment bindings, no public field refers to the root; this is the only way
    // to reach it.
    return rootView;
  }

  /**
   * Inflate the {@code fragment_html_empty_state.xml} layout file and create a new instance of FragmentHtmlEmptyStateBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @return A new instance of the FragmentHtmlEmptyStateBinding class.
   */
  @NonNull
  public static FragmentHtmlEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from the inflater, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the {@code fragment_html_empty_state.xml} layout file and create a new instance of FragmentHtmlEmptyStateBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @param parent The parent view group that the layout file will be added to.
   * @param attachToParent Whether or not the layout file should be added to the parent view group.
   * @return A new instance of the FragmentHtmlEmptyStateBinding class.
   */
  @NonNull
  public static FragmentHtmlEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // The parent is passed only so it can build the root's layout params; attaching happens by
    // hand below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_html_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the {@code fragment_html_empty_state.xml} layout file to an instance of FragmentHtmlEmptyStateBinding.
   * @param rootView The root view of the {@code fragment_html_empty_state.xml} layout file.
   * @return A new instance of the FragmentHtmlEmptyStateBinding class.
   */
  @NonNull
  public static FragmentHtmlEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break jumps to the error path with id holding the failed lookup; only when both views are
    // found does the block return.
    missingId: {
      id = R.id.framelayout_html_widget_empty_state;
      FrameLayout framelayoutHtmlWidgetEmptyState = rootView.findViewById(id);
      if (framelayoutHtmlWidgetEmptyState == null) {
        break missingId;
      }

      id = R.id.html_empty_state_close_icon;
      AppCompatImageButton htmlEmptyStateCloseIcon = rootView.findViewById(id);
      if (htmlEmptyStateCloseIcon == null) {
        break missingId;
      }

      // This is the only place the root is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both views have been found.
      return new FragmentHtmlEmptyStateBinding((ConstraintLayout) rootView,
          framelayoutHtmlWidgetEmptyState, htmlEmptyStateCloseIcon);
    }
    // Converts the id to its resource name so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
