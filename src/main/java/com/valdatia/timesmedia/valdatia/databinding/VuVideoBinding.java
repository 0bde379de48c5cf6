/*
 * Binds the vu_video layout, whose SwipeRefreshLayout root holds a video RecyclerView, a section
 * title, guidelines, a frame and sizing layouts, and an included empty-state block. The inflate
 * methods create the hierarchy and pass its root to bind. bind looks up each required ID in order
 * and builds the object, or throws naming the first ID it could not find. The empty-state block is
 * exposed as its own HolderEmptyStateBinding, and the root appears both as getRoot and as
 * videoPullToRefresh.
 */
package com.valdatia.timesmedia.valdatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdatia.timesmedia.valdatia.R;

public final class VuVideoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A nested binding rather than a View: callers reach the included block's views through this
   * object's fields.
   */
  @NonNull
  public final HolderEmptyStateBinding emptyStateHolder;

  @NonNull
  public final LinearLayout emptyStateRoot;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final FrameLayout videoFrameLayoutHolder;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final SwipeRefreshLayout videoPullToRefresh;

  @NonNull
  public final LinearLayout videoSizeLayout;

  @NonNull
  public final ConstraintLayout vuVideoConstraintLayoutA;

  /**
   * Private, and called only from bind once every lookup has succeeded and the nested binding has
   * been built.
   */
  private VuVideoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull HolderEmptyStateBinding emptyStateHolder, @NonNull LinearLayout emptyStateRoot,
      @NonNull Guideline horizontalGuideline, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull TextView sectionTitle,
      @NonNull FrameLayout videoFrameLayoutHolder, @NonNull RecyclerView videoList,
      @NonNull SwipeRefreshLayout videoPullToRefresh, @NonNull LinearLayout videoSizeLayout,
      @NonNull ConstraintLayout vuVideoConstraintLayoutA) {
    this.rootView = rootView;
    this.emptyStateHolder = emptyStateHolder;
    this.emptyStateRoot = emptyStateRoot;
    this.horizontalGuideline = horizontalGuideline;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.sectionTitle = sectionTitle;
    this.videoFrameLayoutHolder = videoFrameLayoutHolder;
    this.videoList = videoList;
    this.videoPullToRefresh = videoPullToRefresh;
    this.videoSizeLayout = videoSizeLayout;
    this.vuVideoConstraintLayoutA = vuVideoConstraintLayoutA;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VuVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout root, not parent, is returned and passed to bind; parent only shapes layout params
   * unless attachToParent is true, in which case it must not be null.
   */
  @NonNull
  public static VuVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VuVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.empty_state_holder;
      // Looked up as a plain View, because it is handed to HolderEmptyStateBinding.bind rather
      // than stored directly.
      View emptyStateHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateHolder == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it does with that subtree
      // happens even if a later ID turns out to be missing.
      HolderEmptyStateBinding binding_emptyStateHolder = HolderEmptyStateBinding.bind(emptyStateHolder);

      id = R.id.empty_state_root;
      LinearLayout emptyStateRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateRoot == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.video_frame_layout_holder;
      FrameLayout videoFrameLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameLayoutHolder == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root fills this field with no lookup or null check. A root of another type throws
      // ClassCastException here, after the first eight lookups.
      SwipeRefreshLayout videoPullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.video_size_layout;
      LinearLayout videoSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSizeLayout == null) {
        break missingId;
      }

      id = R.id.vu_video_constraint_layout_a;
      ConstraintLayout vuVideoConstraintLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (vuVideoConstraintLayoutA == null) {
        break missingId;
      }

      return new VuVideoBinding((SwipeRefreshLayout) rootView, binding_emptyStateHolder,
          emptyStateRoot, horizontalGuideline, leftGuideline, rightGuideline, sectionTitle,
          videoFrameLayoutHolder, videoList, videoPullToRefresh, videoSizeLayout,
          vuVideoConstraintLayoutA);
    }
    // Reached only through a break; id still names the lookup that failed, such as
    // "<package>:id/video_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
