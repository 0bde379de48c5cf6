/*
 * Scrolls the article list back to position 0 when an EventScrollTop arrives with scrollTop set.
 * Events whose scrollTop is false are ignored and change nothing.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.RxEvent
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleListVu

import io.reactivex.functions.Consumer

internal class ArticleListPresenterOnLinkClosure15(private val vu: ArticleListVu) : Consumer<RxEvent.EventScrollTop> {
    override fun accept(eventScrollTop: RxEvent.EventScrollTop) {
        if (eventScrollTop.scrollTop) {
            vu.scrollToPositionInList(0)
        }
    }
}
