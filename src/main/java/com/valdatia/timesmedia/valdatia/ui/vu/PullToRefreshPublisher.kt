/*
 * The subject is created once, and every call returns that same instance, so all callers share
 * refresh events.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import io.reactivex.subjects.PublishSubject

object PullToRefreshPublisher: () -> PublishSubject<Any> by (PublishSubject.create<Any>().let { subject -> { subject } })
