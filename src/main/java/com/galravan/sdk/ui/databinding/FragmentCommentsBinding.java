package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

/**
 * The FragmentCommentsBinding class is a view binding class for the {@code fragment_comments.xml} layout file.
 * This class provides access to the views in the layout and makes it easier to interact with the UI.
 */
@SuppressWarnings("unused")
public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * The root view of the {@code fragment_comments.xml} layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constraint layout containing the comments.
   */
  @NonNull
  public final ConstraintLayout commentsRoot;

  /**
   * The web view for displaying the comments.
   */
  @NonNull
  public final WebView commentsWebview;

  /**
   * The frame layout holding the web view.
   */
  @NonNull
  public final FrameLayout webViewHolder;

  /**
   * The private constructor for the FragmentCommentsBinding class.
   * @param rootView The root view of the {@code fragment_comments.xml} layout file.
   * @param commentsRoot The constraint layout containing the comments.
   * @param commentsWebview The web view for displaying the comments.
   * @param webViewHolder The frame layout holding the web view.
   */
  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout commentsRoot,
                                  @NonNull WebView commentsWebview,
                                  @NonNull FrameLayout webViewHolder) {
    // Only bind creates instances, after both lookups succeed, so these fields are never null.
    this.rootView = rootView;
    this.commentsRoot = commentsRoot;
    this.commentsWebview = commentsWebview;
    this.webViewHolder = webViewHolder;
  }

  /**
   * Get the root view of the {@code fragment_comments.xml} layout file.
   * @return The root view of the {@code fragment_comments.xml} layout file.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as commentsRoot; bind uses the inflated root for both.
    return rootView;
  }

  /**
   * Inflate the {@code fragment_comments.xml} layout file and create a new instance of {@code FragmentCommentsBinding}.
   * @param inflater The layout inflater used to inflate the layout file.
   * @return A new instance of the FragmentCommentsBinding class.
   */
  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes get no layout params from the
    // inflater.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the {@code fragment_comments.xml} layout file and create a new instance of {@code FragmentCommentsBinding}.
   * @param inflater The layout inflater used to inflate the layout file.
   * @param parent The parent view group that the layout file will be added to.
   * @param attachToParent Whether or not the layout file should be added to the parent view group.
   * @return A new instance of the {@code FragmentCommentsBinding} class.
   */
  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can build the root's layout params; attaching happens by hand
    // below. A true attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the {@code fragment_comments.xml} layout
   * file to an instance of {@code FragmentCommentsBinding}.
   * @param rootView The root view of the {@code fragment_comments.xml} layout file.
   * @return A new instance of the {@code FragmentCommentsBinding} class.
   */
  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break skips to the error path with id naming the lookup that failed first; reaching the
    // return needs every view.
    missingId: {
      // The root doubles as commentsRoot, so a root of any other type fails here with
      // ClassCastException before the web view is looked up.
      ConstraintLayout commentsRoot = (ConstraintLayout) rootView;

      id = R.id.comments_webview;
      WebView commentsWebview = rootView.findViewById(id);
      if (commentsWebview == null) {
        break missingId;
      }

      id = R.id.webViewHolder;
      FrameLayout webViewHolder = rootView.findViewById(id);
      if (webViewHolder == null) {
        break missingId;
      }

      return new FragmentCommentsBinding((ConstraintLayout) rootView, commentsRoot, commentsWebview,
          webViewHolder);
    }
    // Converts the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
