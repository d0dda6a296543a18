/*
 * Keeps one reassignable string value in a process-wide singleton.
 */
package com.dranebex.ui.utils.helpers

object Notification {
  var NETWORK_STATE_CHANGED = "KUS_NETWORK_STATE_CHANGED"
}
