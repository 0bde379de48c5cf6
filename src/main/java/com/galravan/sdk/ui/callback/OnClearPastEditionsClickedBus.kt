package com.galravan.sdk.ui.callback

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object OnClearPastEditionsClickedBus {
    private val publisher = PublishSubject.create<Boolean>()

    fun publish(clearAccounts: Boolean) {
        publisher.onNext(clearAccounts)
    }

    fun listen(): Observable<Boolean> = publisher.hide()
}
