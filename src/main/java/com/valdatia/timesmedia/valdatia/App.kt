/*
 * Builds the Kodein container once at startup and keeps it in the companion for app-wide lookups,
 * then starts analytics and push services from it and enables vector drawables.
 */
package com.valdatia.timesmedia.valdatia

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.business.FirebasePushNotificationService

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import timber.log.Timber

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        val app : Application = this

        // Must be assigned before the delegated lookups below, which read kodein.
        kodein = depInject(app)

        //init analytics
        val analyticsService : AnalyticsService by kodein.instance()
        analyticsService.start(app)

        //timber logging, all output is discarded
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            }
        })

        val pushService : FirebasePushNotificationService by kodein.instance()
        pushService.start()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

    }

    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var kodein: Kodein
    }


}
