/*
 * Defines integer error codes as compile-time constants for user, activation and password
 * outcomes.
 */
package com.valdatia.timesmedia.valdatia.utils

/**
 * Error code definitions
 */
object ErrorUtils {
    const val CODE_USER_NOT_EXIST = 10
    const val CODE_USER_EXISTS = 11

    const val CODE_NOT_ACTIVATED = 100

    const val CODE_PASSWORD_INVALID = 220
}
