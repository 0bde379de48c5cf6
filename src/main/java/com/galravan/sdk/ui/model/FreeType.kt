/*
 * Free content hides the lock icon and shows the free label, the inverse of PremiumType.
 */
package com.galravan.sdk.ui.model

import android.view.View
import android.widget.ImageView

internal class FreeType : CosmosContentType() {
  override fun setLockView(lockView: ImageView) {
    lockView.visibility = View.GONE
  }

  override fun setFreeLabelView(freeLabel: ImageView) {
    freeLabel.visibility = View.VISIBLE
  }
}
