/*
 * Opens an authentication screen: genNavAuth builds an explicit intent to the given activity
 * class, and both public methods launch it, one plainly and one for a result.
 */
package com.galravan.sdk.ui.utils

import android.app.Activity
import android.content.Intent

object AuthUtils {
    /**
     * The destination activity must read extras with these same strings.
     */
    private const val EMAIL_KEY = "email_key"
    private const val PUBLICATION_KEY = "publication_key"

    private fun genNavAuth(
        activity: Activity,
        destinationClass: Class<out Activity>,
        email: String? = null,
        publication: String? = null
    ): Intent {
        return Intent(activity, destinationClass).apply {
            // A null argument adds no extra, so the receiver finds the key absent.
            email?.let { putExtra(EMAIL_KEY, email) }
            publication?.let { putExtra(PUBLICATION_KEY, publication) }
        }
    }

    fun gotoAuth(
        activity: Activity, destinationClass: Class<out Activity>,
        email: String? = null, publication: String? = null
    ) {
        activity.startActivity(genNavAuth(activity, destinationClass, email, publication))
    }

    fun gotoAuthWithResult(
        requestCode: Int, activity: Activity, destinationClass: Class<out Activity>, email: String? = null, ) {
        // No publication is passed; requestCode returns in the caller's onActivityResult.
        activity.startActivityForResult(genNavAuth(activity, destinationClass, email), requestCode)
    }
}
