package com.valdatia.timesmedia.valdatia.data.broadcastReceiver

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ScrollToTopRxBus {

    /**
     * Late subscribers miss earlier publishes; nothing is replayed.
     */
    private val scrollPublisher = PublishSubject.create<Any>()

    fun publish(scrollTop: Any) {
        scrollPublisher.onNext(scrollTop)
    }

    // Listen should return an Observable specifying the type of
    // items we want to get from the Observable
    fun <T> listen(event: Class<T>): Observable<T> = scrollPublisher.ofType(event)
}
