/*
 * Shows a Google Ad Manager banner inside an article widget row, painted with the theme's
 * background colour. The companion inflates either a given layout or the default ad layout and
 * builds the holder from it. Each update call destroys any earlier AdManagerAdView, puts a fresh
 * one into the container and loads a request, adding custom targeting when a tag is set.
 * onViewRecycled tears the current ad view down and clears the field, so the next update starts
 * from nothing.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.FragmentAdBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import timber.log.Timber

/**
 * adSizes is a vararg, so newInstance spreads its array into it and must pass adTagCustom by name;
 * the sizes are handed to setAdSizes on each load.
 */
class AdHolder(
    itemView: View,
    theme: CosmosUiConfig,
    private val adUnitId: String?,
    private val hideAd: Boolean,
    private vararg val adSizes: AdSize,
    private val adTagCustom: String? = null
) : ArticleWidgetHolder(itemView, theme) {

    companion object {
        val LOG_TAG: String = AdHolder::class.java.simpleName

        /**
         * A null adLayoutRes falls back to the default ad layout; attachToRoot is false so the
         * RecyclerView can attach the row itself.
         */
        fun createView(parentView: ViewGroup, @LayoutRes adLayoutRes: Int? = null) =
            LayoutInflater.from(parentView.context).inflate(
                adLayoutRes ?: R.layout.fragment_ad, parentView, false
            )

        fun newInstance(
            parentView: ViewGroup,
            theme: CosmosUiConfig,
            @LayoutRes adLayoutRes: Int? = null,
            adUnitId: String? = null,
            hideAd: Boolean = false,
            adSizes: Array<AdSize>,
            adTagCustom: String? = null
        ) = AdHolder(
            createView(parentView, adLayoutRes), theme, adUnitId, hideAd, *adSizes, adTagCustom = adTagCustom
        )
    }

    private val binding = FragmentAdBinding.bind(itemView)

    private val adContainer: FrameLayout by lazy { binding.adFramelayout }
    private val adRoot: ConstraintLayout? by lazy { binding.adBg }

    var adView: AdManagerAdView? = null

    init {
        adContainer.setBackgroundColor(theme.colorBackground)
        adRoot?.setBackgroundColor(theme.colorBackground)
    }

    override fun update(widget: ProcessedWidget<*>) {
        Timber.d("ad unit: $adUnitId")
        // No ad view is made when the unit id is null or empty or hideAd is set; the container is
        // then GONE so the row collapses.
        if (!adUnitId.isNullOrEmpty() && !hideAd) {
            adContainer.visibility = View.VISIBLE
            // Create an ad, in place of the one shown before
            adView?.destroy()
            adView = AdManagerAdView(itemView.context)

            if (adContainer.childCount > 0) {
                adContainer.removeAllViews()
            }
            if (adView?.parent != null) (adView?.parent as ViewGroup).removeView(adView)

            adView?.let {
                it.setAdSizes(*adSizes)
                it.adUnitId = adUnitId
                adContainer.removeAllViews()
                adContainer.addView(it)
                // With a tag, the request carries the targeting key "Article" with adTagCustom as
                // its value; without one, a plain request is sent.
                if (adTagCustom.isNullOrEmpty()) {
                    it.loadAd(AdManagerAdRequest.Builder().build())
                } else {
                    it.loadAd(
                        AdManagerAdRequest.Builder()
                        .addCustomTargeting("Article", adTagCustom)
                        .build()
                    )
                }


            }
        } else {
            adContainer.visibility = View.GONE
        }
    }

    override fun onViewRecycled() {
        // The listener is cleared before destroy so no callbacks reach a row that may now show
        // other content, and nulling adView keeps a later update from destroying it twice.
        adView?.let {
            it.adListener = null
            it.removeAllViews()
            it.destroy()
            adView = null
        }
        super.onViewRecycled()
    }
}
