/*
 * Groups event payloads; EventScrollTop wraps a single Boolean scroll flag.
 */
package com.valdatia.timesmedia.valdatia.data.broadcastReceiver

class RxEvent {
    data class EventScrollTop(val scrollTop: Boolean)
}
