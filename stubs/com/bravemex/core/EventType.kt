// Stand-in for the session-analytics SDK's event kinds (not served): the ones the app captures.
package com.bravemex.core

enum class EventType {
    RequestEvent,
    ResponseEvent,
}
