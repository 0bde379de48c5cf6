/*
 * Each invoke builds a new SimpleExoPlayer tied to the given activity, so every call returns a
 * separate player.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import com.google.android.exoplayer2.SimpleExoPlayer

internal class ArticleVuExoPlayerClosure2(private val activity: Activity) : () -> SimpleExoPlayer {
    override fun invoke(): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(activity).build()
    }
}
