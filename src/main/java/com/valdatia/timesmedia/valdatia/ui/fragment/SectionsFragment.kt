/*
 * Hosts the sections screen by joining a SectionsPresenter and SectionsVu through the dispatcher
 * that the MVPFragment base requests.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.presenter.SectionsPresenter
import com.valdatia.timesmedia.valdatia.ui.vu.SectionsVu
import io.chthonic.mythos.mvp.MVPDispatcher

class SectionsFragment : MVPFragment<SectionsPresenter, SectionsVu>() {

    override fun createMVPDispatcher(): MVPDispatcher<SectionsPresenter, SectionsVu> {
        return MVPDispatcher(MVP_UID, PresenterCacheLazy { SectionsPresenter() }, ::SectionsVu)
    }

    companion object {

        /**
         * Unqualified hashCode() here is the companion object's own, so the id holds within one
         * process but can change between runs.
         */
        private val MVP_UID: Int by lazy { hashCode() }

        fun newInstance(): SectionsFragment {
            return SectionsFragment()
        }
    }
}
