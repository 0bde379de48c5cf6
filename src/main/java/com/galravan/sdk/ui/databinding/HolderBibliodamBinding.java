/*
 * Binds R.layout.holder_bibliodam under a FrameLayout root. It finds two guidelines, two
 * AppCompatImageView thumbnails and an ExoPlayer PlayerView by id. As in the other bindings, both
 * inflate paths finish in bind, which returns a binding with every view set or throws for the
 * first id not found.
 */
package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class HolderBibliodamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final AppCompatImageView playerThumbnail;

  @NonNull
  public final AppCompatImageView playerThumbnailIcon;

  /**
   * The binding only holds this view and never attaches a player to it, so callers must set one
   * themselves.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Private, so instances come only from bind, once all five views have been found.
   */
  private HolderBibliodamBinding(@NonNull FrameLayout rootView, @NonNull Guideline leftGuideline,
      @NonNull AppCompatImageView playerThumbnail, @NonNull AppCompatImageView playerThumbnailIcon,
      @NonNull PlayerView playerView, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.playerThumbnail = playerThumbnail;
    this.playerThumbnailIcon = playerThumbnailIcon;
    this.playerView = playerView;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBibliodamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBibliodamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root, not the parent, while still taking
    // LayoutParams from a non-null parent.
    View root = inflater.inflate(R.layout.holder_bibliodam, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBibliodamBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here; only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.player_thumbnail;
      AppCompatImageView playerThumbnail = rootView.findViewById(id);
      if (playerThumbnail == null) {
        break missingId;
      }

      id = R.id.player_thumbnail_icon;
      AppCompatImageView playerThumbnailIcon = rootView.findViewById(id);
      if (playerThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new HolderBibliodamBinding((FrameLayout) rootView, leftGuideline, playerThumbnail,
          playerThumbnailIcon, playerView, rightGuideline);
    }
    // Reached only through a break. id still holds the failed lookup, so if player_view were
    // missing the message would end in id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
