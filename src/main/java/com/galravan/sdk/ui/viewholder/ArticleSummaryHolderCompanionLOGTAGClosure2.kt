package com.galravan.sdk.ui.viewholder

/**
 * Lazy provider for log tags.
 */
internal object ArticleSummaryHolderCompanionLOGTAGClosure2 : () -> String {
    /**
     * Single object instance; every call returns the same constant tag.
     */
    override operator fun invoke(): String = "ArticleSummaryHolder"
}
