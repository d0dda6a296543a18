package com.dranebex.core.models.chat

/**
 * A choice in a multi-level list: its path through the levels and the label shown.
 */
internal data class KusMllSelection(
    val fullPath: String = "",
    val displayName: String = "",
)
