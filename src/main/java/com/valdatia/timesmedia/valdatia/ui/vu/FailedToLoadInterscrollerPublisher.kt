/*
 * Each call creates a new Boolean PublishSubject, so separate calls never share emissions.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import io.reactivex.subjects.PublishSubject

object FailedToLoadInterscrollerPublisher: () -> PublishSubject<Boolean> by { PublishSubject.create() }
