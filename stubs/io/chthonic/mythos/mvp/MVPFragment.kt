// Replacement for io.chthonic.mythos (not served by the registries): only the members this project calls.
package io.chthonic.mythos.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that is one MVP screen: its view is the [Vu]'s rootView, and its presenter is linked while the
 * fragment is resumed, with the activity's intent extras and the fragment's arguments (the arguments win on a
 * shared key).
 */
abstract class MVPFragment<P : Presenter<V>, V : Vu> : Fragment() {

    val mvpDispatcher: MVPDispatcher<P, V> by lazy { createMVPDispatcher() }

    protected abstract fun createMVPDispatcher(): MVPDispatcher<P, V>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDispatcher.restorePresenterState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mvpDispatcher.createVu(inflater, requireActivity(), container, FragmentWrapper(this))
        return mvpDispatcher.vu?.rootView
    }

    override fun onResume() {
        super.onResume()
        mvpDispatcher.linkPresenter(activity?.intent?.extras, arguments)
    }

    override fun onPause() {
        mvpDispatcher.unlinkPresenter()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDispatcher.savePresenterState(outState)
    }

    override fun onDestroyView() {
        mvpDispatcher.destroyVu()
        super.onDestroyView()
    }
}
