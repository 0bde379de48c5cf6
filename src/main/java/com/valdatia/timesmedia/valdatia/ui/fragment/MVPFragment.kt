package com.valdatia.timesmedia.valdatia.ui.fragment

/**
 * The MVP fragment the app's fragments extend: the mythos one. ArticleFragment, SectionsFragment,
 * VideoListFragment, VideoPlayerFragment and ManageNotificationsFragment name it from this package,
 * ArticleListFragment and BookmarksFragment import it from io.chthonic.mythos.mvp; both are the same class.
 */
typealias MVPFragment<P, V> = io.chthonic.mythos.mvp.MVPFragment<P, V>
