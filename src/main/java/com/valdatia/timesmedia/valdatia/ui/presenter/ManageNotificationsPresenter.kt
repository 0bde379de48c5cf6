/*
 * Presenter whose only work on link is asking the notifications view to set up its views.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import com.valdatia.timesmedia.valdatia.ui.vu.ManageNotificationsVu

class ManageNotificationsPresenter : BasePresenter<ManageNotificationsVu>() {

    override fun onLink(vu: ManageNotificationsVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)
        vu.setUpViews()
    }

}
