package com.galravan.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galravan.sdk.ui.R;

/**
 * The FragmentFontSettingsBinding class is
 * a view binding class for the {@code fragment_font_settings.xml} layout file.
 * This class provides access to the views in the layout and makes it easier to interact with the UI.
 */
@SuppressWarnings("unused")
public final class FragmentFontSettingsBinding implements ViewBinding {
  /**
   * The root view of the {@code fragment_font_settings.xml} layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The "A" character in large font size.
   */
  @NonNull
  public final TextView fontALarge;

  /**
   * The "A" character in small font size.
   */
  @NonNull
  public final TextView fontASmall;

  /**
   * The seek bar for font size.
   */
  @NonNull
  public final AppCompatSeekBar fontSeekbar;

  /**
   * The background of the font settings layout.
   */
  @NonNull
  public final ConstraintLayout fontSettingsBg;

  /**
   * The left guideline of the font settings layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * The preview text in bold font.
   */
  @NonNull
  public final TextView previewTextBold;

  /**
   * The preview text in italic font.
   */
  @NonNull
  public final TextView previewTextItalic;

  /**
   * The preview text in normal font.
   */
  @NonNull
  public final TextView previewTextNormal;

  /**
   * The preview title.
   */
  @NonNull
  public final TextView previewTitle;

  /**
   * The right guideline of the font settings layout.
   */
  @NonNull
  public final Guideline rightGuideline;

  /**
   * The title of the text size.
   */
  @NonNull
  public final TextView textSizeTitle;

  /**
   * The constructor for the FragmentFontSettingsBinding class.
   * @param rootView The root view of the {@code fragment_font_settings.xml} layout file.
   * @param fontALarge The "A" character in large font size.
   * @param fontASmall The "A" character in small font size.
   * @param fontSeekbar The seek bar for font size.
   * @param fontSettingsBg The background of the font settings layout.
   * @param leftGuideline The left guideline of the font settings layout.
   * @param previewTextBold The preview text in bold font.
   * @param previewTextItalic The preview text in italic font.
   * @param previewTextNormal The preview text in normal font.
   * @param previewTitle The preview title.
   * @param rightGuideline The right guideline of the font settings layout.
   * @param textSizeTitle The title of the text size.
   */
  private FragmentFontSettingsBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView fontALarge, @NonNull TextView fontASmall,
                                      @NonNull AppCompatSeekBar fontSeekbar,
                                      @NonNull ConstraintLayout fontSettingsBg,
                                      @NonNull Guideline leftGuideline,
                                      @NonNull TextView previewTextBold,
                                      @NonNull TextView previewTextItalic,
                                      @NonNull TextView previewTextNormal,
                                      @NonNull TextView previewTitle,
                                      @NonNull Guideline rightGuideline,
                                      @NonNull TextView textSizeTitle) {
    // The constructor is private and bind only calls it once all eleven lookups have succeeded, so
    // none of these fields is ever null.
    this.rootView = rootView;
    this.fontALarge = fontALarge;
    this.fontASmall = fontASmall;
    this.fontSeekbar = fontSeekbar;
    this.fontSettingsBg = fontSettingsBg;
    this.leftGuideline = leftGuideline;
    this.previewTextBold = previewTextBold;
    this.previewTextItalic = previewTextItalic;
    this.previewTextNormal = previewTextNormal;
    this.previewTitle = previewTitle;
    this.rightGuideline = rightGuideline;
    this.textSizeTitle = textSizeTitle;
  }

  /**
   * Get the root view of the {@code fragment_font_settings.xml} layout file.
   * @return The root view of the {@code fragment_font_settings.xml} layout file.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as fontSettingsBg, because bind uses the inflated root for both
    // fields.
    return rootView;
  }

  /**
   * Inflate the {@code fragment_font_settings.xml} layout file and create
   * a new instance of FragmentFontSettingsBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @return A new instance of FragmentFontSettingsBinding.
   */
  @NonNull
  public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the {@code fragment_font_settings.xml} layout file and create a new
   * instance of FragmentFontSettingsBinding.
   * @param inflater The layout inflater used to inflate the layout file.
   * @param parent The parent view group that the layout file will be added to.
   * @param attachToParent Whether or not the layout file should be added to the parent view group.
   * @return A new instance of FragmentFontSettingsBinding.
   */
  @NonNull
  public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // The parent is passed only so it can build the root's layout params, and attaching is done by
    // hand below. When attachToParent is true the parent must be non-null, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_font_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout file to an instance of FragmentFontSettingsBinding.
   * @param rootView The root view of the {@code fragment_font_settings.xml} layout file.
   * @return A new instance of FragmentFontSettingsBinding.
   */
  @NonNull
  public static FragmentFontSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set to that view,
    // so the exception always names the earliest missing view, not all of them.
    missingId: {
      id = R.id.font_a_large;
      TextView fontALarge = rootView.findViewById(id);
      if (fontALarge == null) {
        break missingId;
      }

      id = R.id.font_a_small;
      TextView fontASmall = rootView.findViewById(id);
      if (fontASmall == null) {
        break missingId;
      }

      id = R.id.font_seekbar;
      AppCompatSeekBar fontSeekbar = rootView.findViewById(id);
      if (fontSeekbar == null) {
        break missingId;
      }

      // The cast sits after the first three lookups, so a layout missing one of those reports a
      // missing view, while a layout that has them but a root that is not a ConstraintLayout
      // throws ClassCastException here instead.
      ConstraintLayout fontSettingsBg = (ConstraintLayout) rootView;

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.preview_text_bold;
      TextView previewTextBold = rootView.findViewById(id);
      if (previewTextBold == null) {
        break missingId;
      }

      id = R.id.preview_text_italic;
      TextView previewTextItalic = rootView.findViewById(id);
      if (previewTextItalic == null) {
        break missingId;
      }

      id = R.id.preview_text_normal;
      TextView previewTextNormal = rootView.findViewById(id);
      if (previewTextNormal == null) {
        break missingId;
      }

      id = R.id.preview_title;
      TextView previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.text_size_title;
      TextView textSizeTitle = rootView.findViewById(id);
      if (textSizeTitle == null) {
        break missingId;
      }

      return new FragmentFontSettingsBinding((ConstraintLayout) rootView, fontALarge, fontASmall,
          fontSeekbar, fontSettingsBg, leftGuideline, previewTextBold, previewTextItalic,
          previewTextNormal, previewTitle, rightGuideline, textSizeTitle);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
