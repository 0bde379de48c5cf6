/*
 * Puzzle display shows the puzzle image and the open button and hides the offline layout.
 */
package com.galravan.sdk.ui.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravan.sdk.ui.R

internal class Puzzle : FullScreenHtml() {

  override fun setView(puzzleView: ImageView, openFullScreenBtn: Button?, offlineLayout: ConstraintLayout) {
    puzzleView.visibility = View.VISIBLE
    openFullScreenBtn?.visibility = View.VISIBLE
    // Relabels the button for puzzles; a null button skips both this and the visibility change.
    openFullScreenBtn?.setText(R.string.holder_play_puzzle)
    offlineLayout.visibility = View.GONE
  }


}
