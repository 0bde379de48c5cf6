/*
 * Singleton factory function that builds an ArticlePagerVu from an inflater, an activity, an
 * optional fragment wrapper and an optional container. All four arguments pass through unchanged,
 * and each call creates a new view object; nothing is cached.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdatia.timesmedia.valdatia.ui.vu.ArticlePagerVu

import io.chthonic.mythos.mvp.FragmentWrapper

internal object ArticlePagerActivityCreateMVPDispatcherClosure2 : (LayoutInflater, Activity, FragmentWrapper?, ViewGroup?) -> ArticlePagerVu {
    override fun invoke(
        inflater: LayoutInflater,
        activity: Activity,
        fragmentWrapper: FragmentWrapper?,
        container: ViewGroup?
    ): ArticlePagerVu {
        return ArticlePagerVu(inflater, activity, fragmentWrapper, container)
    }
}
