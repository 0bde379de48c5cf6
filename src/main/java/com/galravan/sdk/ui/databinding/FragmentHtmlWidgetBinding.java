package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

/**
 * This class provides a binding to the layout
 * for the HTML widget fragment.
 */
@SuppressWarnings("unused")
public final class FragmentHtmlWidgetBinding implements ViewBinding {
  /**
   * The root view for the HTML widget fragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The close icon for the HTML widget.
   */
  @NonNull
  public final AppCompatImageButton htmlCloseIcon;

  /**
   * The container for the web view in the HTML widget.
   */
  @NonNull
  public final ConstraintLayout webContainer;

  /**
   * The web view for the HTML widget.
   */
  @NonNull
  public final WebView webHtmlWidget;

  /**
   * The progress bar for the web view in the HTML widget.
   */
  @NonNull
  public final ContentLoadingProgressBar webProgress;

  /**
   * Constructs a new instance of {@link FragmentHtmlWidgetBinding}.
   *
   * @param rootView The root view for the HTML widget fragment.
   * @param htmlCloseIcon The close icon for the HTML widget.
   * @param webContainer The container for the web view in the HTML widget.
   * @param webHtmlWidget The web view for the HTML widget.
   * @param webProgress The progress bar for the web view in the HTML widget.
   */
  private FragmentHtmlWidgetBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatImageButton htmlCloseIcon,
                                    @NonNull ConstraintLayout webContainer,
                                    @NonNull WebView webHtmlWidget,
                                    @NonNull ContentLoadingProgressBar webProgress) {
    // Only bind creates instances, after every lookup succeeds, so none of these fields is ever
    // null.
    this.rootView = rootView;
    this.htmlCloseIcon = htmlCloseIcon;
    this.webContainer = webContainer;
    this.webHtmlWidget = webHtmlWidget;
    this.webProgress = webProgress;
  }

  /**
   * This returns the same object as webContainer; bind uses the inflated root for both.
   */
  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for the {@link FragmentHtmlWidgetBinding}.
   *
   * @param inflater The inflater for the layout.
   * @return The inflated {@link FragmentHtmlWidgetBinding} instance.
   */
  @NonNull
  public static FragmentHtmlWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for the {@link FragmentHtmlWidgetBinding}.
   *
   * @param inflater The inflater for the layout.
   * @param parent The parent view for the layout.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return The inflated {@link FragmentHtmlWidgetBinding} instance.
   */
  @NonNull
  public static FragmentHtmlWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
    // The parent is given only so it can build the root's layout params, and attaching is done by
    // hand below. A true attachToParent with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.fragment_html_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for the {@link FragmentHtmlWidgetBinding}.
   *
   * @param rootView The root view for the layout.
   * @return The bound {@link FragmentHtmlWidgetBinding} instance.
   */
  @NonNull
  public static FragmentHtmlWidgetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each break leaves with id set to the first lookup that returned null; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.html_close_icon;
      AppCompatImageButton htmlCloseIcon = rootView.findViewById(id);
      if (htmlCloseIcon == null) {
        break missingId;
      }

      // The cast runs after the close icon lookup, so a missing close icon is reported before a
      // root of the wrong type throws ClassCastException.
      ConstraintLayout webContainer = (ConstraintLayout) rootView;

      id = R.id.web_html_widget;
      WebView webHtmlWidget = rootView.findViewById(id);
      if (webHtmlWidget == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ContentLoadingProgressBar webProgress = rootView.findViewById(id);
      if (webProgress == null) {
        break missingId;
      }

      return new FragmentHtmlWidgetBinding((ConstraintLayout) rootView, htmlCloseIcon, webContainer,
          webHtmlWidget, webProgress);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
