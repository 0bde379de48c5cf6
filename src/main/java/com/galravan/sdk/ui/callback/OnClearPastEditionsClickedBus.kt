/*
 * Process-wide Boolean event bus: `publish` pushes a value to every current `listen()` subscriber,
 * and later subscribers get no past values.
 */
package com.galravan.sdk.ui.callback

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object OnClearPastEditionsClickedBus {
    private val publisher = PublishSubject.create<Boolean>()

    fun publish(clearPastEditions: Boolean) {
        publisher.onNext(clearPastEditions)
    }

    fun listen(): Observable<Boolean> = publisher.hide()
}
