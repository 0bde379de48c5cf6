/*
 * Captures the type CosmosAdService as a Kodein TypeReference, keeping its type at run time.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.valdatia.timesmedia.valdatia.business.CosmosAdService

import org.kodein.di.TypeReference

class ArticleListPresenterSpecialInlinedInstanceClosure3 : TypeReference<CosmosAdService>()
