package com.galravan.sdk.ui.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Lazy initializer for the date formatter without the time.
 */
internal object ArticleUtilsNoTimeDatetimeFormatterClosure2 : () -> SimpleDateFormat {
    /**
     * Same day-month-year layout as the full formatter, without the time.
     */
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
}
