/*
 * Data models for an organization's chat settings and its availability states. Defaults let a
 * partial settings answer still decode; sharedPubNubKeySet has no default, so it must be present.
 */
package com.dranebex.core.models

/**
 * The organization's chat settings, read from the public chat API.
 */
data class KusChatSetting(
    val enabled: Boolean = false,
    val noHistory: Boolean = false,
    val outboundChatEnabled: Boolean? = null,
    val isPushNotificationEnabled: Boolean = false,
    val teamName: String? = null,
    val teamIconUrl: String? = null,
    val brand: String? = null,
    val activeAssistant: String? = null,
    val knowledgeBaseId: String? = null,
    val sharedPubNubKeySet: PubNubKeySet,
    val orgPubNubKeysets: List<PubNubKeySet>? = null,
    val schedule: KusSchedule? = null,
    val waitMessage: String? = null,
    val offHoursMessage: String? = null,
    val offHoursImageUrl: String? = null,
    val closableChat: Boolean = false,
    val showBranding: Boolean = false,
    val singleSessionChat: Boolean = false,
    val showTypingIndicatorWeb: Boolean = false,
    val showTypingIndicatorCustomerWeb: Boolean = false,
    val disableAttachments: Boolean = false,
    val greeting: String? = null,
    val showBrandingIdentifier: Boolean? = null,
) {
    /**
     * Key pair for a PubNub client. The shared set and any per-organization sets use this same
     * shape, and each needs both publish and subscribe keys.
     */
    data class PubNubKeySet(
        val publishKey: String,
        val subscribeKey: String,
        val brand: String? = null,
    )

    /**
     * Returns brand unchanged; null when the settings carry no brand.
     */
    fun brandId(): String? = brand

    /**
     * Returns activeAssistant unchanged; null means no assistant is active.
     */
    fun assistantId(): String? = activeAssistant
}

/**
 * Availability states for chat, separate from the settings fields above.
 */
enum class KusChatAvailability {
    KUS_ONLINE,
    KUS_OFFLINE,
    KUS_DISABLED,
}
