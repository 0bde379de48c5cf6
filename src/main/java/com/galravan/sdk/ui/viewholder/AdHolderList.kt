/*
 * Shows an Ad Manager banner in a plain RecyclerView list row, using the same ad layout binding as
 * AdHolder. Unlike the other holders, the unit id is not stored but passed to each update call, so
 * one holder can load a different unit each time it is rebound. The constructor colours the
 * container and the root, if present, with the theme background. update then replaces any earlier
 * ad view with a new one, sized by adSize or BANNER, and loads an untargeted request.
 */
package com.galravan.sdk.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.FragmentAdBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdHolderList(
    itemView: View,
    val theme: CosmosUiConfig,
    private val adSize: AdSize?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun createView(parentView: ViewGroup, @LayoutRes adLayoutRes: Int? = null) =
            LayoutInflater.from(parentView.context).inflate(
                adLayoutRes ?: R.layout.fragment_ad, parentView, false
            )

        fun newInstance(
            parentView: ViewGroup,
            theme: CosmosUiConfig,
            @LayoutRes adLayoutRes: Int? = null,
            adSize: AdSize? = null
        ) = AdHolderList(
            createView(parentView, adLayoutRes), theme, adSize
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

    /**
     * Calling update with no argument, null or an empty id hides the container with GONE instead
     * of loading.
     */
    fun update(adUnitId: String? = null) {
        if (!adUnitId.isNullOrEmpty()) {
            adContainer.visibility = View.VISIBLE
            // Create an ad, in place of the one shown before
            adView?.destroy()
            adView = AdManagerAdView(itemView.context)
            adView?.also {
                // A null adSize falls back to AdSize.BANNER; removing all children first keeps the
                // container at a single ad view.
                it.setAdSizes(adSize?:AdSize.BANNER)
                it.adUnitId = adUnitId
                adContainer.removeAllViews()
                adContainer.addView(it)
                it.loadAd(AdManagerAdRequest.Builder().build())
            }
        } else {
            adContainer.visibility = View.GONE
        }
    }
}
