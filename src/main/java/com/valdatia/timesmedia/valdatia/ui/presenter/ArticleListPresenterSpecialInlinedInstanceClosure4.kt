/*
 * Captures the type AnalyticsService as a Kodein TypeReference, keeping its type at run time.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import com.valdatia.timesmedia.valdatia.business.AnalyticsService

import org.kodein.di.TypeReference

class ArticleListPresenterSpecialInlinedInstanceClosure4 : TypeReference<AnalyticsService>()
