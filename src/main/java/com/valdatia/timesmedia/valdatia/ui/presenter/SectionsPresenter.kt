/*
 * Shows the publication's sections in a SectionsVu and routes taps. fetchSections calls
 * getSections with the shared sectionsResponse, whose callbacks post to handler before changing
 * state or the Vu. The @Volatile fields sections and loadingBusy are shared by fetchSections,
 * those callbacks and the subscriptions made in onLink. onLink either shows cached sections or
 * fetches them, then turns Vu selections into openSection calls and refetches on reconnect.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.core
import com.galravan.sdk.core.getSections
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosSection
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.ui.vu.SectionsVu
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * The Sections tab: loads the sections of the current publication into the [SectionsVu] and opens a tapped
 * section (or sub-section): its article list, its article, or its outside link in the browser.
 */
class SectionsPresenter(kodein: Kodein = App.kodein) : BasePresenter<SectionsVu>() {

    private val cosmos: Cosmos by kodein.instance()
    private val cosmosService: CosmosService by kodein.instance()

    /** The sections last loaded, shown again when the Vu is recreated. */
    @Volatile
    private var sections: List<CosmosSection>? = null

    /**
     * Set by fetchSections and cleared in either callback, so only one getSections runs at a time.
     */
    @Volatile
    private var loadingBusy = false

    /**
     * Built once, so every fetch reports to the same callback object.
     */
    private val sectionsResponse: AsyncResponse<List<CosmosSection>> by lazy {
        object : AsyncResponse<List<CosmosSection>> {
            override fun onSuccess(result: List<CosmosSection>?) {
                // A null result counts as empty, so a later link or reconnect fetches again.
                val loaded = result ?: emptyList()
                Timber.d("Number of sections fetched = ${loaded.size}")
                // The Vu may be unlinked by the time this runs; then only the state is kept, for
                // the next link.
                handler.post {
                    loadingBusy = false
                    sections = loaded
                    vu?.updateSectionsView(cosmos, loaded, cosmosService.live)
                    vu?.hideLoading()
                }
            }

            /**
             * On failure, sections keeps its earlier value, which may be null or a list loaded
             * before.
             */
            override fun onFail(error: CosmosError) {
                Timber.w("getSections failed: $error")
                handler.post {
                    loadingBusy = false
                    vu?.updateErrorView(error.error, cosmos, cosmosService.live)
                    vu?.hideLoading()
                }
            }
        }
    }

    override fun onLink(vu: SectionsVu, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        val isLive = cosmosService.live
        // setup reports whether it made a new list view. Only a new view needs the cached sections
        // again.
        val newListView = vu.setup(cosmos, isLive)
        val loaded = sections
        when {
            // Fetches when nothing has loaded yet; fetchSections skips this if a load is running.
            loaded.isNullOrEmpty() -> fetchSections()
            newListView -> vu.updateSectionsView(cosmos, loaded, isLive)
        }

        rxSubs.add(
                vu.sectionSelectObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ section ->
                            openSection(section, null)
                        }, {
                            // An error ends the subscription, so later taps on sections are not
                            // handled until the next link.
                            Timber.e(it, "sectionSelectObservable failed")
                        })
        )

        rxSubs.add(
                vu.subSectionSelectObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ (parentSectionId, subSection) ->
                            openSection(subSection, parentSectionId)
                        }, {
                            Timber.e(it, "subSectionSelectObservable failed")
                        })
        )

        // load the sections again when the connection comes back after a failure
        rxSubs.add(
                cosmos.core.connectionService.connectionChangedObserver
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ isConnected ->
                            if (isConnected && sections.isNullOrEmpty()) {
                                // Once sections are loaded, connection changes are ignored.
                                fetchSections()
                            }
                        }, {
                            Timber.e(it, "Connection Changed Observer failed")
                        })
        )
    }

    private fun fetchSections() {
        if (loadingBusy) return
        loadingBusy = true
        vu?.showLoading()
        // Reads the publication at call time, so a refetch uses the current one.
        cosmos.getSections(cosmosService.publication, sectionsResponse)
    }

    /**
     * Opens [section]: a link section in the browser, an article section as its article, any other as its
     * article list. [parentSectionId] is the id of the section a sub-section belongs to, null for a section.
     */
    private fun openSection(section: CosmosSection, parentSectionId: String?) {
        val vu = vu ?: return
        Timber.d("openSection: section = ${section.sectionId}, parent = $parentSectionId")
        // A link section is checked first, so one that is also an article section opens in the
        // browser.
        when {
            section.isLink -> vu.openSectionLinkInBrowser(section)
            section.isArticleSection -> vu.gotoSectionArticle(Bundle().apply {
                putString(ArticlePresenter.SLUG_KEY, section.cosmosArticleSlug)
            })
            // A top-level section goes under SECTION_KEY. A sub-section also carries its parent's
            // id so that its list can be found.
            parentSectionId == null -> vu.gotoArticleList(Bundle().apply {
                putParcelable(ArticleListPresenter.SECTION_KEY, section)
            })
            else -> vu.gotoArticleList(Bundle().apply {
                putParcelable(ArticleListPresenter.SUB_SECTION_KEY, section)
                putString(ArticleListPresenter.SUB_SECTION_PARENT_KEY, parentSectionId)
            })
        }
    }
}
