/*
 * Supplies an intent factory that opens the results container preset to display an article list.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.app.Activity
import android.content.Intent

/**
 * Container activity that displays a list of article results.
 */
class ResultsActivity : CoreFragmentContainerActivity() {

    companion object {
        fun gotoArticleList(activity: Activity): Intent {
            val intent = CoreFragmentContainerActivity.gotoInstance(activity, ResultsActivity::class.java)
            // Sets the article-list display mode under the container's display key.
            intent.putExtra(CoreFragmentContainerActivity.DISPLAY_KEY, CoreFragmentContainerActivity.DISPLAY_ARTICLE_LIST)

            return intent
        }

    }
}
