/*
 * Relays Boolean pop signals from publish() to listen() subscribers through one shared
 * PublishSubject, so values published before a subscription are not replayed.
 */
package com.valdatia.timesmedia.valdatia.data.broadcastReceiver

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object FontSettingsFragmentPopEvent {
    private val publisher = PublishSubject.create<Boolean>()

    fun publish(pop: Boolean) {
        publisher.onNext(pop)
    }

    fun listen(): Observable<Boolean> = publisher.hide()
}
