/*
 * Picks a full-screen content handler from a flag string; each handler sets the visibility of the
 * puzzle image, the button and the offline layout.
 */
package com.galravan.sdk.ui.model

import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

abstract class FullScreenHtml {

  abstract fun setView(puzzleView: ImageView, openFullScreenBtn: Button?, offlineLayout: ConstraintLayout)

  companion object {
    const val CROSSWORD_TEMPORARY_FLAG = "amuselabs.com"
    const val LIVE_BLOG_TEMPORARY_FLAG = "v.24liveblog.com"

    fun newInstance(flag: String): FullScreenHtml? {
      // The substring checks run in order, so a flag matching both gives Puzzle, and no match
      // returns null.
      return when {
        flag.contains(CROSSWORD_TEMPORARY_FLAG) -> Puzzle()
        flag.contains(LIVE_BLOG_TEMPORARY_FLAG) -> LiveBlog()
        else -> {
          null
        }
      }
    }
  }
}
