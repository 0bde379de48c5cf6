/*
 * An RxJava consumer for premium request events. Each emission, whatever its Boolean value, is
 * logged and then opens a fixed web page in the browser from the view's activity.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.net.Uri

import com.galravan.sdk.ui.utils.UiUtils
import com.valdatia.timesmedia.valdatia.ui.vu.ArticleVu

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class ArticlePresenterOnLinkClosure3(
    private val articleVu: ArticleVu
) : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        Timber.d("premiumRequestObservable")
        UiUtils.gotoBrowser(
            Uri.parse("https://publisher.example/buy/"),
            articleVu.activity
        )
    }
}
