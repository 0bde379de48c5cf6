package com.galravan.sdk.ui.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network helpers for the UI.
 */
object NetUtils {

    /**
     * Whether the device currently has a connected network.
     */
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        // The nullable cast makes a missing service report offline instead of throwing.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
