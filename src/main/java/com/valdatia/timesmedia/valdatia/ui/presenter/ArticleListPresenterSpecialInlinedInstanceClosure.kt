/*
 * Captures the type Cosmos as a Kodein TypeReference, keeping its type at run time.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.galravan.sdk.Cosmos

import org.kodein.di.TypeReference

class ArticleListPresenterSpecialInlinedInstanceClosure : TypeReference<Cosmos>()
