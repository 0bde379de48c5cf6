/*
 * Hosts the notification-management screen through MVPFragment. It supplies only a dispatcher that
 * pairs a lazily created presenter with its view.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import com.valdatia.timesmedia.valdatia.ui.presenter.ManageNotificationsPresenter
import com.valdatia.timesmedia.valdatia.ui.presenter.PresenterCacheLazy
import com.valdatia.timesmedia.valdatia.ui.vu.ManageNotificationsVu
import io.chthonic.mythos.mvp.MVPDispatcher

class ManageNotificationsFragment : MVPFragment<ManageNotificationsPresenter, ManageNotificationsVu>() {

    companion object {
        val TAG: String by lazy { "ManageNotificationsFragment" }
        /**
         * The companion's hashCode, computed once, identifies this screen's dispatcher.
         */
        private val MVP_UID: Int by lazy { hashCode() }

        fun newInstance(): ManageNotificationsFragment = ManageNotificationsFragment()
    }

    /**
     * The presenter comes from a factory lambda, and the view comes from a constructor reference.
     */
    override fun createMVPDispatcher() = MVPDispatcher(
        MVP_UID,
        PresenterCacheLazy<ManageNotificationsPresenter> { ManageNotificationsPresenter() },
        ::ManageNotificationsVu
    )
}
