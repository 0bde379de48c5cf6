/*
 * Carries a single email string; being a data class, two instances with equal emails compare
 * equal.
 */
package com.valdatia.timesmedia.valdatia.data.model

data class ForgotPasswordData(val email: String)
