/*
 * Lets the user pick one of three preview font sizes with a seekbar and reports the choice as an
 * index. newInstance stores the theme as a Parcelable and the current FontSizes as a Serializable.
 * onCreateView reads both, styles and caches the views through setUpViews when a theme is present,
 * then positions the seekbar and applies the starting size before the listener is attached. From
 * then on every size change goes through setPreviewTextSize, which resizes the three preview texts
 * and invokes onFontSettingsChanged with 0, 1 or 2. The view fields are filled only by setUpViews,
 * so without a theme the seekbar and previews stay null and every call on them is skipped.
 */
package com.galravan.sdk.ui.fragment

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.FragmentFontSettingsBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils

class FontSettingsFragment : Fragment() {

    private var theme: CosmosUiConfig? = null
    private var _binding: FragmentFontSettingsBinding? = null
    /**
     * These stay null until setUpViews runs; all uses go through ?. so a missing theme silently
     * disables them.
     */
    private var fontSettingsBg: ConstraintLayout? = null
    private var seekbar: SeekBar? = null
    private var fontSettingsFontTitle: TextView? = null
    private var fontSettingsPreviewTitle: TextView? = null
    private var fontSettingsASmall: TextView? = null
    private var fontSettingsALarge: TextView? = null
    private var previewTextNormal: TextView? = null
    private var previewTextBold: TextView? = null
    private var previewTextItalic: TextView? = null
    private val binding get() = _binding!!

    /**
     * Receives 0 for SMALL, 1 for MEDIUM and 2 for LARGE, and is also called once for the starting
     * size during onCreateView if it was set before the view was created.
     */
    var onFontSettingsChanged: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFontSettingsBinding.inflate(inflater, container, false)
        val view = binding.root
        val theme = arguments?.get(KEY_THEME) as CosmosUiConfig?
        this.theme = theme
        // Non-null cast: a missing KEY_FONT_SIZE argument makes onCreateView throw.
        val previousFontSize =
            arguments?.get(KEY_FONT_SIZE) as CosmosUiConfig.FontSizes
        theme?.let { t ->
            setUpViews(view, t)
        }
        // The listener is attached only after this, so setting progress here does not reach it;
        // the starting size is applied by the explicit call on the next line instead.
        seekbar?.progress = UiUtils.getIntSizeForFontSize(previousFontSize)
        setPreviewTextSize(previousFontSize)
        seekbar?.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Values 0 to 2 must match what UiUtils.getIntSizeForFontSize returns for the
                    // same sizes; any other progress does nothing. fromUser is ignored, so
                    // programmatic changes are also reported.
                    when (progress) {
                        0 -> {
                            setPreviewTextSize(
                                CosmosUiConfig.FontSizes.SMALL
                            )
                        }
                        1 -> {
                            setPreviewTextSize(
                                CosmosUiConfig.FontSizes.MEDIUM
                            )
                        }
                        2 -> {
                            setPreviewTextSize(
                                CosmosUiConfig.FontSizes.LARGE
                            )
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            }
        )
        return view
    }

    /**
     * Caches each binding view in its field and applies the theme's background, accent, text
     * colour and regular font.
     */
    private fun setUpViews(view: View, theme: CosmosUiConfig) {
        fontSettingsBg = binding.fontSettingsBg
        fontSettingsBg?.setBackgroundColor(theme.colorBackground)
        seekbar = binding.fontSeekbar
        // MULTIPLY tints the track and thumb with the accent colour instead of replacing their
        // drawables.
        seekbar?.progressDrawable?.setColorFilter(theme.colorAccent, PorterDuff.Mode.MULTIPLY)
        seekbar?.thumb?.setColorFilter(theme.colorAccent, PorterDuff.Mode.MULTIPLY)

        fontSettingsFontTitle = binding.textSizeTitle
        fontSettingsFontTitle?.setTypeface(theme.fontRegular)
        fontSettingsFontTitle?.setTextColor(theme.colorText)

        fontSettingsPreviewTitle = binding.previewTitle
        fontSettingsPreviewTitle?.setTypeface(theme.fontRegular)
        fontSettingsPreviewTitle?.setTextColor(theme.colorText)

        fontSettingsASmall = binding.fontASmall
        fontSettingsASmall?.setTypeface(theme.fontRegular)
        fontSettingsASmall?.setTextColor(theme.colorText)

        fontSettingsALarge = binding.fontALarge
        fontSettingsALarge?.setTypeface(theme.fontRegular)
        fontSettingsALarge?.setTextColor(theme.colorText)

        previewTextNormal = binding.previewTextNormal
        previewTextNormal?.setTypeface(theme.fontRegular)
        previewTextNormal?.setTextColor(theme.colorText)

        previewTextBold = binding.previewTextBold
        // Bold and italic previews reuse the regular typeface and request the style, which Android
        // synthesises if that font has no such variant.
        previewTextBold?.setTypeface(theme.fontRegular, Typeface.BOLD)
        previewTextBold?.setTextColor(theme.colorText)

        previewTextItalic = binding.previewTextItalic
        previewTextItalic?.setTypeface(theme.fontRegular, Typeface.ITALIC)
        previewTextItalic?.setTextColor(theme.colorText)
    }

    // Applies the preview size and reports the matching seekbar position (0..2)
    private fun setPreviewTextSize(fontSize: CosmosUiConfig.FontSizes) {
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; the 1f, 2f or 3f pixel fallbacks
        // apply only when the fragment has no context.
        when (fontSize) {
            CosmosUiConfig.FontSizes.SMALL -> {
                previewTextNormal?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_small) ?: 1f
                )
                previewTextBold?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_small) ?: 1f
                )
                previewTextItalic?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_small) ?: 1f
                )
                // The index is reported after all three previews are resized, matching the seekbar
                // position the listener maps back to this size.
                onFontSettingsChanged?.invoke(0)
            }
            CosmosUiConfig.FontSizes.MEDIUM -> {
                previewTextNormal?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_medium) ?: 2f
                )
                previewTextBold?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_medium) ?: 2f
                )
                previewTextItalic?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_medium) ?: 2f
                )
                onFontSettingsChanged?.invoke(1)
            }
            CosmosUiConfig.FontSizes.LARGE -> {
                previewTextNormal?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_large) ?: 3f
                )
                previewTextBold?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_large) ?: 3f
                )
                previewTextItalic?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimension(R.dimen.cosmos_label_large) ?: 3f
                )
                onFontSettingsChanged?.invoke(2)
            }
        }
    }

    companion object {
        /**
         * Computed on first access from the class's simple name.
         */
        val TAG by lazy { FontSettingsFragment::class.java.simpleName }
        private const val KEY_THEME: String = "theme"
        private const val KEY_FONT_SIZE: String = "font_size"

        fun newInstance(
            theme: CosmosUiConfig,
            fontSize: CosmosUiConfig.FontSizes
        ): FontSettingsFragment {
            val args = Bundle()
            args.putParcelable(KEY_THEME, theme)
            // Read back in onCreateView with get and a cast to FontSizes, so the stored type must
            // stay the same.
            args.putSerializable(KEY_FONT_SIZE, fontSize)
            val fragment = FontSettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
