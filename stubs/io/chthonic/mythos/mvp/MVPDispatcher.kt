// Replacement for io.chthonic.mythos (not served by the registries): only the members this project calls.
package io.chthonic.mythos.mvp

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Coordinates the [Presenter] and the [Vu] of one MVP screen (an activity or a fragment) along its lifecycle:
 * [restorePresenterState] and [createVu] when the screen is created, [linkPresenter] / [unlinkPresenter] when it
 * comes to / leaves the foreground, [savePresenterState] when it saves its state, [destroyVu] when its views go.
 *
 * The presenter comes from [presenterCache]. It is kept for the screen in the ViewModelStore of its fragment (or
 * activity), keyed by [uid]: a configuration change (rotation, resize, locale) hands it to the recreated screen.
 * It is not carried over a night-mode (uiMode) switch, nor over an explicit `recreate()` that changes no
 * configuration: the app rebuilds its dependency graph, and the resources-bound services in it, before those
 * (BaseActivity.setDarkModeThemeChange), so the presenters must be built again against it. When the screen is
 * finished for good, the presenter is destroyed ([PresenterCache.remove]).
 *
 * @param uid identifies the screen; also the key of its saved presenter state.
 * @param createVuFunction creates the Vu: (inflater, activity, fragment or null, parent view or null).
 */
class MVPDispatcher<P : Presenter<V>, V : Vu>(
    val uid: Int,
    val presenterCache: PresenterCache<P>,
    private val createVuFunction: (LayoutInflater, Activity, FragmentWrapper?, ViewGroup?) -> V
) {

    private val stateKey = "io.chthonic.mythos.mvp.presenter_state_$uid"

    /** The state the presenter last saved (or that was restored), given back to it on every link. */
    private var lastPresenterState: Bundle? = null

    /** True once the presenter was asked for, i.e. once [presenterCache] may hold one. */
    private var presenterUsed = false

    /** The screen's Vu, between [createVu] and [destroyVu]. */
    var vu: V? = null
        private set

    /** The screen's presenter, created by [presenterCache] on first use. */
    val presenter: P?
        get() {
            presenterUsed = true
            return presenterCache.getPresenter()
        }

    /** Takes the presenter state saved by [savePresenterState] out of the screen's saved instance state. */
    fun restorePresenterState(inState: Bundle?) {
        inState?.getBundle(stateKey)?.let { lastPresenterState = it }
    }

    /**
     * Creates the Vu (and calls its [Vu.onCreate]); first takes over the presenter of the screen's previous
     * instance when the screen is being recreated for a configuration change.
     */
    @JvmOverloads
    fun createVu(
        inflater: LayoutInflater,
        activity: Activity,
        parentView: ViewGroup? = null,
        fragmentWrapper: FragmentWrapper? = null
    ) {
        retainPresenter(activity, fragmentWrapper)
        val nuVu = createVuFunction(inflater, activity, fragmentWrapper, parentView)
        vu = nuVu
        nuVu.onCreate()
    }

    /**
     * Links the presenter to the Vu ([Presenter.onLink]) with the last saved presenter state and [args] merged into
     * one bundle (a later bundle wins on a shared key).
     */
    fun linkPresenter(vararg args: Bundle?) {
        val linkedVu = checkNotNull(vu) { "MVP screen $uid: createVu() must run before linkPresenter()" }
        val linkArgs = Bundle()
        args.forEach { bundle -> bundle?.let { linkArgs.putAll(it) } }
        val linkedPresenter = checkNotNull(presenter) { "MVP screen $uid: the presenter cache is empty" }
        linkedPresenter.onLink(linkedVu, lastPresenterState, linkArgs)
    }

    /** Unlinks the presenter from the Vu ([Presenter.onUnlink]) if it is linked. */
    fun unlinkPresenter() {
        if (!presenterUsed) return
        presenterCache.getPresenter()?.takeIf { it.isLinked }?.onUnlink()
    }

    /** Lets the presenter save its state ([Presenter.onSaveState]) into the screen's [outState]. */
    fun savePresenterState(outState: Bundle) {
        if (!presenterUsed) {
            // never linked in this instance: pass on what was restored
            lastPresenterState?.let { outState.putBundle(stateKey, it) }
            return
        }
        val state = Bundle()
        presenterCache.getPresenter()?.onSaveState(state)
        if (state.isEmpty) {
            lastPresenterState = null
        } else {
            lastPresenterState = state
            outState.putBundle(stateKey, state)
        }
    }

    /** Discards the Vu ([Vu.onDestroy]). */
    fun destroyVu() {
        vu?.onDestroy()
        vu = null
    }

    private fun retainPresenter(activity: Activity, fragmentWrapper: FragmentWrapper?) {
        val owner: ViewModelStoreOwner = fragmentWrapper?.support ?: activity as? ViewModelStoreOwner ?: return
        val retained = ViewModelProvider(owner.viewModelStore, RetainedDispatcher.Factory)
            .get(RETAINED_KEY_PREFIX + uid, RetainedDispatcher::class.java)
        val configuration = Configuration(activity.resources.configuration)
        val previous = retained.dispatcher
        if (previous != null && previous !== this) {
            previous.handOverPresenter()?.let { handedOver ->
                if (carriesOver(retained.configuration, configuration)) {
                    @Suppress("UNCHECKED_CAST")
                    presenterCache.setPresenter(handedOver as P)
                    presenterUsed = true
                } else {
                    handedOver.onDestroy()
                }
            }
        }
        retained.dispatcher = this
        retained.configuration = configuration
    }

    /** Gives up this dispatcher's presenter (to the screen's next instance); null if it has none. */
    private fun handOverPresenter(): Presenter<*>? {
        if (!presenterUsed) return null
        presenterUsed = false
        val handedOver = presenterCache.getPresenter()
        presenterCache.setPresenter(null)
        return handedOver
    }

    /** Destroys the presenter, the screen being finished for good. */
    private fun destroyPresenter() {
        if (!presenterUsed) return
        presenterUsed = false
        presenterCache.remove()
    }

    private fun carriesOver(before: Configuration?, after: Configuration): Boolean {
        if (before == null) return false
        val changes = before.diff(after)
        return changes != 0 && (changes and ActivityInfo.CONFIG_UI_MODE) == 0
    }

    /** Keeps a screen's dispatcher (and so its presenter) across the recreation of the screen. */
    internal class RetainedDispatcher : ViewModel() {
        var dispatcher: MVPDispatcher<*, *>? = null
        var configuration: Configuration? = null

        override fun onCleared() {
            dispatcher?.destroyPresenter()
            dispatcher = null
        }

        object Factory : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RetainedDispatcher() as T
            }
        }
    }

    private companion object {
        const val RETAINED_KEY_PREFIX = "io.chthonic.mythos.mvp.MVPDispatcher:"
    }
}
