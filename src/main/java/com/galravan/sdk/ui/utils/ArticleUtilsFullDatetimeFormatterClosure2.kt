package com.galravan.sdk.ui.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Lazy initializer for the date formatter including the time.
 */
internal object ArticleUtilsFullDatetimeFormatterClosure2 : () -> SimpleDateFormat {
    /**
     * Month name follows the default locale; HH gives a 24-hour clock.
     */
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("d MMM yyyy - HH:mm", Locale.getDefault())
}
