/*
 * Gives typed access to the views of the fragment_video_player layout, so callers need no id
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order and either constructs the holder or throws
 * on the first id it cannot find. After construction the holder only keeps references and does not
 * check the views again.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valdatia.timesmedia.valdatia.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Not looked up by id: bind casts the root view to this type, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout playerRoot;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView videoClose;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull ConstraintLayout playerRoot,
      @NonNull StyledPlayerView playerView, @NonNull Guideline rightGuideline,
      @NonNull ImageView videoClose, @NonNull TextView videoTitle,
      @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.playerRoot = playerRoot;
    this.playerView = playerView;
    this.rightGuideline = rightGuideline;
    this.videoClose = videoClose;
    this.videoTitle = videoTitle;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets the inflater use the parent to build layout
    // parameters; attaching is done separately below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found. For example, if player_view is absent, the lookup stops there
    // and the message names player_view, even though left_guideline was already found.
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // instead of the missing-view error below.
      ConstraintLayout playerRoot = (ConstraintLayout) rootView;

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.video_close;
      ImageView videoClose = ViewBindings.findChildViewById(rootView, id);
      if (videoClose == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.youtube_player;
      YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, leftGuideline, playerRoot,
          playerView, rightGuideline, videoClose, videoTitle, youtubePlayer);
    }
    // Reached only through a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
