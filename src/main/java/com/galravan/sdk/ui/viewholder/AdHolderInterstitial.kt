/*
 * Hosts one Ad Manager banner in a plain RecyclerView row built from the interstitial ad layout.
 * The companion inflates the layout and passes the optional size and unit id to the constructor,
 * which paints the container and root with the theme background. Each update call replaces any
 * earlier ad view with a new one, sized by adSize or BANNER when that is null, and loads an
 * untargeted request. Both adSize and adUnitId are fixed for the life of the holder, so rebinding
 * reloads the same unit.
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
import com.galravan.sdk.ui.databinding.FragmentInterstitialAdBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import timber.log.Timber

class AdHolderInterstitial(
    itemView: View,
    theme: CosmosUiConfig,
    private val adSize: AdSize?,
    private val adUnitId: String?
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val LOG_TAG: String = AdHolder::class.java.simpleName

        fun createView(parentView: ViewGroup, @LayoutRes adLayoutRes: Int? = null) =
            LayoutInflater.from(parentView.context).inflate(
                adLayoutRes ?: R.layout.fragment_interstitial_ad, parentView, false
            )

        fun newInstance(
            parentView: ViewGroup,
            theme: CosmosUiConfig,
            @LayoutRes adLayoutRes: Int? = null,
            adSize: AdSize? = null,
            adUnitId: String? = null
        ) = AdHolderInterstitial(
            createView(parentView, adLayoutRes), theme, adSize, adUnitId
        )
    }

    private val binding = FragmentInterstitialAdBinding.bind(itemView)

    private val adContainer: FrameLayout by lazy { binding.adFramelayout }
    private val adRoot: ConstraintLayout by lazy { binding.interstitialRoot }

    var adView: AdManagerAdView? = null

    init {
        adContainer.setBackgroundColor(theme.colorBackground)
        adRoot.setBackgroundColor(theme.colorBackground)
    }

    fun update() {
        Timber.d("ad unit: $adUnitId")
        // Only the unit id decides whether an ad is shown; a null or empty id hides the container
        // with GONE.
        if (!adUnitId.isNullOrEmpty()) {
            Timber.d("ad unit not null: $adUnitId")
            adContainer.visibility = View.VISIBLE
            // Create an ad, in place of the one shown before
            adView?.destroy()
            adView = AdManagerAdView(itemView.context)
            adView?.also {
                // A null adSize falls back to AdSize.BANNER, so a holder made with newInstance's
                // defaults still gets a valid size.
                it.setAdSizes(
                    adSize?:AdSize.BANNER
                )
                it.adUnitId = adUnitId
                // Clearing the container before adding keeps at most one ad view in it after
                // repeated updates.
                adContainer.removeAllViews()
                adContainer.addView(it)
                it.loadAd(AdManagerAdRequest.Builder().build())
            }
        } else {
            adContainer.visibility = View.GONE
        }
    }
}
