/*
 * Reads and writes through this property go straight to the given ArticleVu's articleWidgetsView.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KMutableProperty0

internal class ArticleVuOnDestroyClosure(vu: ArticleVu) : KMutableProperty0<RecyclerView> by vu::articleWidgetsView
