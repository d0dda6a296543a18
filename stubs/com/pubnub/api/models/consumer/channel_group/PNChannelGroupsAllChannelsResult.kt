// Stand-in for the realtime messaging SDK (not served by the package mirror).
package com.pubnub.api.models.consumer.channel_group

data class PNChannelGroupsAllChannelsResult(val channels: List<String>)
