/*
 * Singleton factory function that returns a new ArticlePagerPresenter on each call and holds no
 * state itself.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import com.valdatia.timesmedia.valdatia.ui.presenter.ArticlePagerPresenter

internal object ArticlePagerActivityCreateMVPDispatcherClosure : () -> ArticlePagerPresenter {
    override fun invoke(): ArticlePagerPresenter {
        return ArticlePagerPresenter()
    }
}
