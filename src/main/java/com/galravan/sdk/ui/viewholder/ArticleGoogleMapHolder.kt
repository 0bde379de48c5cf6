/*
 * Shows a static map image for an article widget and opens the location when it is tapped. Each
 * update picks an address or coordinates, builds an image URL with the optional key, loads it with
 * Picasso and sets the tap to send a geo intent, with a browser as the fallback.
 */
package com.galravan.sdk.ui.viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.databinding.WidgetGoogleMapBinding
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.model.ProcessedWidget
import com.galravan.sdk.ui.utils.ArticleWidgetUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.squareup.picasso.Picasso

import timber.log.Timber

class ArticleGoogleMapHolder(
    itemView: View,
    private val staticMapApiKey: String?,
    theme: CosmosUiConfig
) :
    ArticleWidgetHolder(itemView, theme), OnlineSensitiveViewHolder {

    private val binding = WidgetGoogleMapBinding.bind(itemView)

    override val onlineView: ImageView by lazy { binding.mapImage }
    private val mapRoot: FrameLayout? by lazy { binding.mapClick }
    private val mapBackground: ConstraintLayout? by lazy { binding.bgMap }

    init {
        mapBackground?.setBackgroundColor(theme.colorBackground)
        mapRoot?.setBackgroundColor(theme.colorBackground)
    }

    override fun update(widget: ProcessedWidget<*>) {
        val mapData = widget.data
        // A non-empty address wins, otherwise the coordinates are used. If both are null or empty,
        // the map image is hidden below.
        val address = if (!mapData?.address.isNullOrEmpty()) mapData?.address else mapData?.coordinates
        if (!address.isNullOrEmpty()) {
            // Zoom becomes a string for the URL: zoom 12 gives "12", and a missing zoom gives
            // FALLBACK_ZOOM "16".
            val zoomLevel = if (mapData?.zoom != null) {
                mapData.zoom.toString()
            } else {
                FALLBACK_ZOOM
            }

            val url = ArticleWidgetUtils.getStaticMapUrl(address, zoomLevel, staticMapApiKey)

            Timber.d("url = $url")

            Picasso
                .get()
                .load(url)
                .into(onlineView)

            // The listener is replaced on each update, so a recycled holder opens the address it
            // was bound to most recently.
            mapRoot?.setOnClickListener {
                Timber.d("clicked")

                try {
                    // A geo URI with a 0,0 centre and a query asks the map app to search the
                    // address text. Uri.encode makes it URI-safe, so spaces become %20.
                    val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Setting the package means only that app may handle the intent. If the app is
                    // missing, the catch opens getMapUri's address in a browser instead.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    ContextCompat.startActivity(itemView.context, mapIntent, null)
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e, "geo intent failed ")
                    UiUtils.gotoBrowser(ArticleWidgetUtils.getMapUri(address), itemView.context)
                }
            }

            // Visibility is set in both branches because a recycled holder may still show the
            // state of an earlier widget.
            onlineView.visibility = View.VISIBLE
        } else {
            onlineView.visibility = View.GONE
        }
    }

    companion object {
        val LOG_TAG: String by lazy { "ArticleGoogleMapHolder" }

        fun createView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.widget_google_map, parentView, false)
        }

        fun newInstance(parentView: ViewGroup, staticMapApiKey: String?, theme: CosmosUiConfig): ArticleGoogleMapHolder {
            return ArticleGoogleMapHolder(
                createView(parentView),
                staticMapApiKey,
                theme
            )
        }

        const val FALLBACK_ZOOM = "16"
    }
}
