package com.dranebex.core.utils.log

/**
 * Prefixes that group log lines by subsystem.
 */
internal object Tags {
    const val POLLING = "[Polling]"
}
