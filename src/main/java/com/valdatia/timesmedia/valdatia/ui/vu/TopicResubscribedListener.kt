/*
 * Logs the topic name at debug level once a topic subscription Task completes successfully.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import com.google.android.gms.tasks.OnSuccessListener
import timber.log.Timber

internal class TopicResubscribedListener(val topicName: String) : OnSuccessListener<Void> {
        override fun onSuccess(result: Void?) {
            Timber.d("Successfully re-subscribed to topic: $topicName")
        }

    }
