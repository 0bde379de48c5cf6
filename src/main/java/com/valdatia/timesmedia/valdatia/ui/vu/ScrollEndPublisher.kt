/*
 * The Int subject is created once, and every call returns that same shared instance.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import io.reactivex.subjects.PublishSubject

object ScrollEndPublisher: () -> PublishSubject<Int> by (PublishSubject.create<Int>().let { subject -> { subject } })
