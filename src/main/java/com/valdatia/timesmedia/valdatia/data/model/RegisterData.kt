/*
 * Holds only an email string, with value equality, hashing and copy generated by the data class.
 */
package com.valdatia.timesmedia.valdatia.data.model

data class RegisterData(val email: String)
