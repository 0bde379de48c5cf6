/*
 * A single-field holder for the comment_auth string.
 */
package com.galravan.sdk.core.model

data class CosmosDisqusAuth(val comment_auth: String)
