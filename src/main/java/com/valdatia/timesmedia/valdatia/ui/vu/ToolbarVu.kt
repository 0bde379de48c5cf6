/*
 * Abstract base for views built on BaseVu that own a toolbar, where each subclass supplies its
 * Toolbar through getToolbar and the constructor passes its arguments unchanged to BaseVu.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import io.chthonic.mythos.mvp.FragmentWrapper

abstract class ToolbarVu(
        layoutInflater: LayoutInflater,
        activity: Activity,
        fragmentWrapper: FragmentWrapper?,
        parentView: ViewGroup?)
    : BaseVu(layoutInflater, activity, fragmentWrapper, parentView) {

    abstract fun getToolbar() : Toolbar
}
