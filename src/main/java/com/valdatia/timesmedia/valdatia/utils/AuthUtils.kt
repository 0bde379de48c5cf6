package com.valdatia.timesmedia.valdatia.utils

/**
 * Navigation to the sign-in, register and forgot-password screens: the SDK's AuthUtils
 * (gotoAuth(activity, destinationClass, email, publication)) serves the app's callers as it is.
 */
typealias AuthUtils = com.galravan.sdk.ui.utils.AuthUtils
