/*
 * Pairs an email with a password in one data class, compared by both values.
 */
package com.valdatia.timesmedia.valdatia.data.model

data class SigninData(val email: String, val password: String)
