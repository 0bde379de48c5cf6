package com.galravan.sdk.core.utils

import java.util.concurrent.TimeUnit

object DateTimeUtils {

    /**
     * Unix time in seconds, a day ago.
     */
    fun yesterdayUnixDate(): Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))

    /**
     * True when the article was last updated (or else published) less than 12 hours ago; times in milliseconds.
     */
    fun isLessThan12Hours(published: Long?, updated: Long?): Boolean {
        // updated takes precedence over published; with neither, the answer is false.
        val time = updated ?: published ?: return false
        // 12 hours is 43,200,000 ms. A time in the future gives a negative difference and counts
        // as recent.
        return System.currentTimeMillis() - time < TimeUnit.HOURS.toMillis(12)
    }
}
