/*
 * On every link, clears the article list cache in a background coroutine and forwards video-open
 * events from VideoOpenFragmentPublisher to the view on the main thread. For a logged-in user with
 * no stored guid, it fetches user info and saves the guid in shared preferences under pref_guid.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.content.SharedPreferences
import android.os.Bundle
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.getCore
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.client.ArticleListCacheService
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosUserInfo
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.data.broadcastReceiver.VideoOpenFragmentPublisher
import com.valdatia.timesmedia.valdatia.ui.vu.HomeVu
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import timber.log.Timber

class HomePresenter(kodein: Kodein = App.kodein
                   ) : BasePresenter<HomeVu>(), KodeinAware by kodein {

    private val cosmos: Cosmos by instance()
    private val userService: UserService by instance()
    private val sharedPrefs: SharedPreferences by instance()

    /**
     * Resolved once at construction, so cosmos is pulled from Kodein as soon as the presenter is
     * created.
     */
    private val cacheService: ArticleListCacheService = cosmos.getCore().articleListCacheService

    override fun onLink(vu: HomeVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        // Launched on GlobalScope without waiting, so onLink returns before the clear finishes and
        // the job is not tied to this presenter.
        GlobalScope.launch {
            cacheService.clear()
        }

        // subscribe to video player fragment events
        rxSubs.add(VideoOpenFragmentPublisher.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        vu.openVideoPlayerFragment(data)
                    },
                    { e->
                        Timber.e(e, "error opening video fragment")
                    })
        )

        // The fetch below runs only when no guid has been stored yet.
        val savedGuid: String? = sharedPrefs.getString("pref_guid", null)
        if (userService.isLoggedIn() && savedGuid == null) {
            userService.getUserInfo(object : AsyncResponse<CosmosUserInfo> {
                override fun onSuccess(data: CosmosUserInfo?) {
                    // A null data or guid makes putString store null, which SharedPreferences
                    // treats as removal, so the key stays absent and the next link fetches again.
                    sharedPrefs.edit().putString("pref_guid", data?.guid).apply()
                }

                override fun onFail(error: CosmosError) {
                    // The failure is only logged; with no guid stored, the next link retries.
                    Timber.w("getUserInfo failed: $error could not retrieve guid")
                }
            })
        }
    }
}
