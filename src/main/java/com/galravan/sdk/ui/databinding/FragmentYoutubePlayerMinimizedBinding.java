/*
 * Binds the fragment_youtube_player_minimized layout to typed fields: a YouTubePlayerView, a
 * placeholder image, a separator, text views and a nested empty-state holder. inflate inflates the
 * layout without attaching it, adds it to the parent only when asked, then hands the root to bind.
 * bind resolves every required view in a fixed order and returns a new instance only after all
 * lookups succeed. Otherwise it throws a NullPointerException that names the first missing id, so
 * no field is ever left null.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentYoutubePlayerMinimizedBinding implements ViewBinding {
  /**
   * Layout root exposed by getRoot; vuVideoConstraintLayout refers to this very object, since bind
   * casts the root once for each.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding that HolderEmptyStateBinding.bind produces from the
   * empty_state_holder view.
   */
  @NonNull
  public final HolderEmptyStateBinding emptyStateHolder;

  @NonNull
  public final YouTubePlayerView focussedVideo;

  @NonNull
  public final TextView videoGoToArticle;

  @NonNull
  public final AppCompatImageView videoPlaceholder;

  @NonNull
  public final View videoSeparator;

  @NonNull
  public final ConstraintLayout vuVideoConstraintLayout;

  @NonNull
  public final TextView vuVideoSection;

  @NonNull
  public final TextView vuVideoTitle;

  @NonNull
  public final TextView vuVideoTitleSide;

  /**
   * Private; the only caller is bind, after each argument has passed its null check.
   */
  private FragmentYoutubePlayerMinimizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull HolderEmptyStateBinding emptyStateHolder,
      @NonNull YouTubePlayerView focussedVideo, @NonNull TextView videoGoToArticle,
      @NonNull AppCompatImageView videoPlaceholder, @NonNull View videoSeparator,
      @NonNull ConstraintLayout vuVideoConstraintLayout, @NonNull TextView vuVideoSection,
      @NonNull TextView vuVideoTitle, @NonNull TextView vuVideoTitleSide) {
    this.rootView = rootView;
    this.emptyStateHolder = emptyStateHolder;
    this.focussedVideo = focussedVideo;
    this.videoGoToArticle = videoGoToArticle;
    this.videoPlaceholder = videoPlaceholder;
    this.videoSeparator = videoSeparator;
    this.vuVideoConstraintLayout = vuVideoConstraintLayout;
    this.vuVideoSection = vuVideoSection;
    this.vuVideoTitle = vuVideoTitle;
    this.vuVideoTitleSide = vuVideoTitleSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubePlayerMinimizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubePlayerMinimizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens through addView below; a true
    // attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.fragment_youtube_player_minimized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubePlayerMinimizedBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw after it, and id
    // keeps the id tried last, so the error names the first missing view.
    missingId: {
      id = R.id.empty_state_holder;
      View holder;
      holder = rootView.findViewById(id);
      // If empty_state_holder is missing, this block is skipped without a break and control falls
      // to the throw with id still equal to empty_state_holder.
      if (holder != null) {
        HolderEmptyStateBinding binding_emptyStateHolder = HolderEmptyStateBinding.bind(holder);
        id = R.id.focussed_video;
        YouTubePlayerView focussedVideo = rootView.findViewById(id);
        if (focussedVideo == null) {
          break missingId;
        }

        id = R.id.video_go_to_article;
        TextView videoGoToArticle = rootView.findViewById(id);
        if (videoGoToArticle == null) {
          break missingId;
        }

        id = R.id.video_placeholder;
        AppCompatImageView videoPlaceholder = rootView.findViewById(id);
        if (videoPlaceholder == null) {
          break missingId;
        }

        id = R.id.video_separator;
        View videoSeparator = rootView.findViewById(id);
        if (videoSeparator == null) {
          break missingId;
        }

        // Taken from the root rather than by id, so a root of another type throws
        // ClassCastException here.
        ConstraintLayout vuVideoConstraintLayout = (ConstraintLayout) rootView;

        id = R.id.vu_video_section;
        TextView vuVideoSection = rootView.findViewById(id);
        if (vuVideoSection == null) {
          break missingId;
        }

        id = R.id.vu_video_title;
        TextView vuVideoTitle = rootView.findViewById(id);
        if (vuVideoTitle == null) {
          break missingId;
        }

        id = R.id.vu_video_title_side;
        TextView vuVideoTitleSide = rootView.findViewById(id);
        if (vuVideoTitleSide == null) {
          break missingId;
        }

        return new FragmentYoutubePlayerMinimizedBinding((ConstraintLayout) rootView,
            binding_emptyStateHolder, focussedVideo, videoGoToArticle, videoPlaceholder,
            videoSeparator, vuVideoConstraintLayout, vuVideoSection, vuVideoTitle,
            vuVideoTitleSide);
      }
    }
    // Example: a layout without vu_video_title breaks after id was set to vu_video_title, so the
    // message ends with package:id/vu_video_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
