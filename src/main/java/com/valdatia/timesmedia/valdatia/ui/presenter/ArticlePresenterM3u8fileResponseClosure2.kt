/*
 * Each call returns a new ArticlePresenterM3u8fileResponseClosure2x1 built around this closure,
 * which holds the presenter.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

internal class ArticlePresenterM3u8fileResponseClosure2(
    val presenter: ArticlePresenter
) : () -> ArticlePresenterM3u8fileResponseClosure2x1 {

    override fun invoke(): ArticlePresenterM3u8fileResponseClosure2x1 =
        ArticlePresenterM3u8fileResponseClosure2x1(this)
}
