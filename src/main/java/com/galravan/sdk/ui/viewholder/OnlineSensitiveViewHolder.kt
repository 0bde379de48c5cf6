package com.galravan.sdk.ui.viewholder

import android.view.View
import android.widget.TextView
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.callback.OnClickListener
import timber.log.Timber

interface OnlineSensitiveViewHolder {
        val onlineView: View

        /**
         * Return offline view. Override to provide custom view holder
         */

         fun getOfflineView(itemView: View): View? {
            // Returns null when the layout has no offline_widget, and then only the online view is
            // toggled.
            return itemView.findViewById(R.id.offline_widget)
        }

        /**
         * Show the online view again and hide the offline message
         */
         fun hideOfflineView(itemView: View) {
            onlineView.visibility = View.VISIBLE
            val offlineView = getOfflineView(itemView)
            offlineView?.visibility = View.GONE
            // Clearing the listener stops a hidden offline view from firing the callback.
            offlineView?.findViewById<TextView>(R.id.offline_widget_text)?.setOnClickListener(null)
        }

        fun showOfflineView(itemView: View, text : String, offlineClickListener: OnClickListener<Boolean>) {
            // If data for the widget is missing, then set the online widget visibility to GONE and show
            // the offline widget.
            val offlineView = getOfflineView(itemView)
            offlineView?.findViewById<TextView>(R.id.offline_widget_text)?.let { offlineTextWidget ->
                offlineTextWidget.setOnClickListener {
                    // The callback always receives true.
                    offlineClickListener.onClick(true)
                    Timber.d("Offline clicked")

                }
                offlineTextWidget.text = text
            }
            // The offline view is shown before the online view is hidden.
            offlineView?.visibility = View.VISIBLE
            onlineView.visibility = View.GONE
        }
    }
