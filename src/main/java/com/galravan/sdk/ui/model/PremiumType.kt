/*
 * Premium and registration content shows the lock icon and hides the free label, the inverse of
 * FreeType.
 */
package com.galravan.sdk.ui.model

import android.view.View
import android.widget.ImageView

internal class PremiumType : CosmosContentType() {
  override fun setLockView(lockView: ImageView) {
    lockView.visibility = View.VISIBLE
  }

  override fun setFreeLabelView(freeLabel: ImageView) {
    freeLabel.visibility = View.GONE
  }
}
