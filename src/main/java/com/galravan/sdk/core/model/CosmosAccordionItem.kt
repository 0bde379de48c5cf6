/*
 * Parcelable pair of title and text, so items can pass through Bundles and Intents.
 */
package com.galravan.sdk.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CosmosAccordionItem(
    val text: String,
    val title: String
) : Parcelable
