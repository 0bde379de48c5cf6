package com.valdatia.timesmedia.valdatia.utils

/** Connectivity check (isOnline(context)): the SDK's NetUtils serves the app's callers as it is. */
typealias NetUtils = com.galravan.sdk.ui.utils.NetUtils
