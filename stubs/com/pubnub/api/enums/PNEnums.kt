// Stand-in for the realtime messaging SDK (not served by the package mirror): only the enum values
// the chat SDK names.
package com.pubnub.api.enums

enum class PNLogVerbosity { NONE, BODY }

enum class PNPushType { FCM }

enum class PNStatusCategory {
    PNConnectedCategory,
    PNAccessDeniedCategory,
    PNTimeoutCategory,
    PNUnknownCategory,
    PNAcknowledgmentCategory,
    PNBadRequestCategory,
}
