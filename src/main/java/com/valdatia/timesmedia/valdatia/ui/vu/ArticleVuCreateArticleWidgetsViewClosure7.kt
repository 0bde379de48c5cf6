/*
 * Click listener whose onClick does nothing and ignores the Boolean it receives.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import com.galravan.sdk.ui.callback.OnClickListener

class ArticleVuCreateArticleWidgetsViewClosure7 internal constructor() : OnClickListener<Boolean> {

    override fun onClick(clicked: Boolean) {

    }
}
