/*
 * Maps a content type string to a subclass that sets the visibility of the lock and free-label
 * icons.
 */
package com.galravan.sdk.ui.model

import android.widget.ImageView

abstract class CosmosContentType {

  abstract fun setLockView(lockView: ImageView)

  abstract fun setFreeLabelView(freeLabel: ImageView)

  companion object {
    const val PREMIUM_CONTENT_TYPE = "premium"
    const val REGISTRATION_CONTENT_TYPE = "registration"

    fun newInstance(type: String): CosmosContentType {
      return when (type) {
        // Premium and registration both show the lock; any other string, including an unknown one,
        // falls through to FreeType.
        PREMIUM_CONTENT_TYPE, REGISTRATION_CONTENT_TYPE -> PremiumType()
        else -> FreeType()
      }
    }
  }
}
