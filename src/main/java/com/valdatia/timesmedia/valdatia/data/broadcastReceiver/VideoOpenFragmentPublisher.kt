/*
 * Passes CosmosVideoData from publish() to current listen() subscribers through one process-wide
 * PublishSubject. The subject is exposed through hide(), so subscribers cannot emit data
 * themselves.
 */
package com.valdatia.timesmedia.valdatia.data.broadcastReceiver

import com.galravan.sdk.core.model.CosmosVideoData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object VideoOpenFragmentPublisher {
    private val publisher = PublishSubject.create<CosmosVideoData>()

    fun publish(videoData: CosmosVideoData) {
        publisher.onNext(videoData)
    }

    fun listen(): Observable<CosmosVideoData> = publisher.hide()

}
