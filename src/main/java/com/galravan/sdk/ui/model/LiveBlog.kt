/*
 * Live blog display hides the puzzle image and the offline layout and shows the open button; a
 * null button is skipped.
 */
package com.galravan.sdk.ui.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

internal class LiveBlog : FullScreenHtml() {

  override fun setView(puzzleView: ImageView, openFullScreenBtn: Button?, offlineLayout: ConstraintLayout) {
    puzzleView.visibility = View.GONE
    openFullScreenBtn?.visibility = View.VISIBLE
    offlineLayout.visibility = View.GONE
  }

}
