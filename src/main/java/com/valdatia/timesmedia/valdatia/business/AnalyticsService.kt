package com.valdatia.timesmedia.valdatia.business

import android.app.Application
import timber.log.Timber

/**
 * The app's analytics events. The analytics service they were sent to can't be reached from here, so events are
 * kept in memory (the last [MAX_EVENTS], in [events]) and logged with Timber; nothing goes over the network.
 */
class AnalyticsService {

    /** One analytics event: its [name], its parameters and when it happened. */
    data class Event(
        val name: String,
        val params: Map<String, String?>,
        val timeMillis: Long = System.currentTimeMillis()
    )

    /**
     * Kotlin's ArrayDeque is not thread-safe: every read and write locks on the deque itself, and
     * [events] hands out a copy.
     */
    private val recentEvents = ArrayDeque<Event>()

    /** The last [MAX_EVENTS] events, oldest first. */
    val events: List<Event>
        get() = synchronized(recentEvents) { recentEvents.toList() }

    /** Starts the analytics session of [application]. */
    fun start(application: Application) {
        record(EVT_APP_START, PARAM_PACKAGE to application.packageName)
    }

    /** A screen was shown. */
    fun evtScreen(screenName: String) {
        record(EVT_SCREEN_VIEW, PARAM_SCREEN_NAME to screenName)
    }

    /** An article was shown; [pubUrl] is its publication URL path. */
    fun evtArticle(pubUrl: String) {
        record(EVT_ARTICLE_VIEW, PARAM_PUB_URL to pubUrl)
    }

    /** A video started playing. */
    fun evtVideoPlay(articleKey: String?, videoUrl: String?) {
        record(EVT_VIDEO_PLAY, PARAM_ARTICLE_KEY to articleKey, PARAM_VIDEO_URL to videoUrl)
    }

    /** The article of a video was opened from the video list. */
    fun evtVideoArticleOpen(articleUrl: String) {
        record(EVT_VIDEO_ARTICLE_OPEN, PARAM_ARTICLE_URL to articleUrl)
    }

    /** An article was opened from a push notification. */
    fun evtNotificationOpened(title: String?, slug: String?) {
        record(EVT_NOTIFICATION_OPENED, PARAM_TITLE to title, PARAM_SLUG to slug)
    }

    /** A server response could not be decoded. */
    fun logDecodingError(error: String, url: String?) {
        record(EVT_DECODING_ERROR, PARAM_ERROR to error, PARAM_URL to url)
    }

    private fun record(name: String, vararg params: Pair<String, String?>) {
        // The event is built before taking the lock, so timeMillis is when record was called. With
        // a repeated key, toMap keeps the last value; null values stay in the map.
        val event = Event(name, params.toMap())
        synchronized(recentEvents) {
            // Drops the oldest event so the deque never holds more than MAX_EVENTS: the 101st
            // event pushes out the first.
            if (recentEvents.size >= MAX_EVENTS) {
                recentEvents.removeFirst()
            }
            recentEvents.addLast(event)
        }
        // Logged outside the lock, so a slow log does not hold up other callers.
        Timber.i("analytics: %s %s", event.name, event.params)
    }

    companion object {
        /** How many events [events] keeps. */
        const val MAX_EVENTS = 100

        const val EVT_APP_START = "app_start"
        const val EVT_SCREEN_VIEW = "screen_view"
        const val EVT_ARTICLE_VIEW = "article_view"
        const val EVT_VIDEO_PLAY = "video_play"
        const val EVT_VIDEO_ARTICLE_OPEN = "video_article_open"
        const val EVT_NOTIFICATION_OPENED = "notification_opened"
        const val EVT_DECODING_ERROR = "decoding_error"

        const val PARAM_PACKAGE = "package"
        const val PARAM_SCREEN_NAME = "screen_name"
        const val PARAM_PUB_URL = "pub_url"
        const val PARAM_ARTICLE_KEY = "article_key"
        const val PARAM_VIDEO_URL = "video_url"
        const val PARAM_ARTICLE_URL = "article_url"
        const val PARAM_TITLE = "title"
        const val PARAM_SLUG = "slug"
        const val PARAM_ERROR = "error"
        const val PARAM_URL = "url"
    }
}
