/*
 * Holds the "PubUi" log tag, private to this file and created lazily.
 */
package com.galravan.sdk.ui.client

private val LOG_TAG by lazy { "PubUi" }
