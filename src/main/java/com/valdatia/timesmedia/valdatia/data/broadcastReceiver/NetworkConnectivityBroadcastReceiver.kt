/*
 * Forwards each connectivity broadcast to a ConnectivitySink, pushing the online state that
 * NetUtils.isOnline computes at that moment. A broadcast with a null Context is ignored, so the
 * sink is not updated for it.
 */
package com.valdatia.timesmedia.valdatia.data.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galravan.sdk.core.callback.ConnectivitySink
import com.valdatia.timesmedia.valdatia.utils.NetUtils

class NetworkConnectivityBroadcastReceiver(private val connSink: ConnectivitySink) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            connSink.updateNetworkConnected(
                NetUtils.isOnline(context)
            )
        }

    }
}
