/*
 * Tracks whether the device is online. hasNetworkConnection asks the ConnectivityManager each time
 * it is read. updateNetworkConnected receives pushed states and emits only real changes through
 * the subject that connectionChangedObserver exposes. The last known state starts from a live
 * check made at construction.
 */
package com.galravan.sdk.core.client

import android.content.Context
import android.net.ConnectivityManager
import com.galravan.sdk.core.callback.ConnectivitySink
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * ConnectionService
 *
 * Knows whether the device is online, and tells [connectionChangedObserver] whenever that changes.
 */
class ConnectionService(private val appContext: Context) : ConnectivitySink {

    private val connectionChangedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Seeded from a live check, so a first pushed state equal to the current one emits nothing.
     */
    private var lastConnected: Boolean = hasNetworkConnection

    val hasNetworkConnection: Boolean
        get() {
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }

    val connectionChangedObserver: Observable<Boolean>
        get() = connectionChangedSubject

    override fun updateNetworkConnected(isConnected: Boolean) {
        if (isConnected != lastConnected) {
            lastConnected = isConnected
            // A PublishSubject replays nothing, so subscribers only see changes made after they
            // subscribe.
            connectionChangedSubject.onNext(isConnected)
        }
    }
}
