// Stand-in for the realtime messaging SDK (not served by the package mirror).
package com.pubnub.api.models.consumer.push

class PNPushAddChannelResult

class PNPushRemoveAllChannelsResult
