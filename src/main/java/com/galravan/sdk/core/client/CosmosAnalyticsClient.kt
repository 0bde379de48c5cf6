package com.galravan.sdk.core.client

/**
 * Cosmos Analytics Client
 *
 * Interface defining consumer events for analytics/error tracking
 */
internal interface CosmosAnalyticsClient {
    /**
     * Track the [error] with analytics
     */
    fun evtError(error: String)
}
