/*
 * Captures the type CosmosService as a Kodein TypeReference, keeping its type at run time.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.valdatia.timesmedia.valdatia.business.CosmosService

import org.kodein.di.TypeReference

class ArticleListPresenterSpecialInlinedInstanceClosure2 : TypeReference<CosmosService>()
