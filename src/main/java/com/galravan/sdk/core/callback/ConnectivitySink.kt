/*
 * Receiver told, as a boolean, whether the network is currently connected.
 */
package com.galravan.sdk.core.callback

interface ConnectivitySink
{
	fun updateNetworkConnected(isConnected: Boolean)
}
