/*
 * Base activity that applies the live theme, keeps a stored dark-mode flag in step with the system
 * night mode, and, while resumed, listens for connectivity broadcasts and forwards screen names
 * from evtScreenPublisher to analytics. When the stored flag and the system mode disagree, it
 * reassigns App.kodein from depInject, saves the new flag and recreates the activity. The receiver
 * and the Rx subscription are registered in onResume and released in onPause, so those two methods
 * must stay paired.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galravan.sdk.core.client.ConnectionService
import com.galravan.sdk.core.core
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.NetworkConnectivityBroadcastReceiver
import com.valdatia.timesmedia.valdatia.depInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.kodein.di.generic.instance
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Dependency injection via Kodein.
     */
    protected val analyticsService: AnalyticsService by App.kodein.instance()
    protected val cosmosService: CosmosService by App.kodein.instance()

    private val sharedPrefs: SharedPreferences by lazy {
        getSharedPreferences("sunday_times_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Used to dispatch rx subscriptions at the appropriate time in the system lifecycle, but lazily
     * so extending classes without need of rx don't create useless obj(s).
     */
    protected val rxSubs: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Subclasses push screen names here with onNext. PublishSubject does not replay, so a name
     * emitted before the subscription in onResume, or while paused, is lost.
     */
    val evtScreenPublisher: PublishSubject<String> by lazy {
        PublishSubject.create<String>()
    }

    /**
     * Computed on every access, so it always reads the current cosmosService rather than a cached
     * service.
     */
    protected val connectionService : ConnectionService
        get() = cosmosService.cosmos.core.connectionService

    private val networkBroadcastReceiver by lazy {
        NetworkConnectivityBroadcastReceiver(connectionService)
    }

    /**
     * Drops repeated names: pushing "A", "A", "B" logs "A" and then "B". The value survives pause
     * and resume, so returning to the same screen is not logged again.
     */
    private var lastScreenEvt: String? = null

    /**
     * @see androidx.appcompat.app.AppCompatActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it is in effect when views are
        // inflated.
        setTheme(R.style.AppTheme_Live)
        super.onCreate(savedInstanceState)
        this.lastScreenEvt = null
    }

    override fun onResume() {
        super.onResume()

        setDarkModeThemeChange()

        //Register for network updates
        registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        rxSubs.add(evtScreenPublisher
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it != lastScreenEvt }
                .subscribe(
                        {
                            lastScreenEvt = it
                            analyticsService.evtScreen(it)
                        },
                        { Timber.e(it, "evtScreenPublisher failed") }))
    }

    private fun setDarkModeThemeChange() {
        // This keeps only the night bits of uiMode. If resources is null the value is null, no
        // branch matches, and nothing happens.
        val configurationMode = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        val isDarkMode = sharedPrefs.getBoolean("isDarkMode", false)
        // Example: the system is in night mode and the stored flag is false, so the flag is saved
        // as true and the activity is recreated. On the next resume the two agree, so it does not
        // recreate again.
        when(configurationMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                if(!isDarkMode) {
                    App.kodein = depInject(application)
                    sharedPrefs.edit().putBoolean("isDarkMode", true).apply()
                    recreate()
                }
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                if(isDarkMode) {
                    App.kodein = depInject(application)
                    sharedPrefs.edit().putBoolean("isDarkMode", false).apply()
                    recreate()
                }
            }
            // An undefined mode is handled like day mode.
            Configuration.UI_MODE_NIGHT_UNDEFINED -> if(isDarkMode) {
                App.kodein = depInject(application)
                sharedPrefs.edit().putBoolean("isDarkMode", false).apply()
                recreate()
            }
        }
    }

    override fun onPause() {
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable for
        // the next onResume.
        rxSubs.clear()
        unregisterReceiver(networkBroadcastReceiver)
        super.onPause()
    }
}
