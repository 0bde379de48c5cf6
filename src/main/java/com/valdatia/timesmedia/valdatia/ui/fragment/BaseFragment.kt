/*
 * Base fragment giving subclasses a PublicationUi, resolved from App.kodein on first access
 * through the delegate.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import androidx.fragment.app.Fragment

import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.business.PublicationUi

import org.kodein.di.generic.instance

abstract class BaseFragment() : Fragment() {

    protected val pubUi: PublicationUi by App.kodein.instance()

}
