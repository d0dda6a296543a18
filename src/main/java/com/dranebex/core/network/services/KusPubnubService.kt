/*
 * Wraps two PubNub clients for the chat SDK. _pubnubConvo carries conversation traffic: the
 * customer's channel group, message history and satisfaction ratings. _pubnubMeta carries
 * metadata: typing signals, read receipts, presence and the customer meta channel.
 * initAndSubscribe first resets all state, then reads chat settings and, if shouldInitialisePubnub
 * agrees, runs initializePubnub. Channel names are built at call time from _orgId and _customerId,
 * and meta names are mapped to and from conversation names by swapping the "ext" and "ext-meta"
 * prefixes. Each PubNub endpoint becomes a suspend call through await, and most work runs on
 * ioDispatcher.
 */
package com.dranebex.core.network.services

import android.content.Context
import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.exception.KusAuthorizationException
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusReadReceipt
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.models.pubnub.asChatMessage
import com.dranebex.core.models.pubnub.asListOfClosedConversation
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.repository.chat.KusPubnubRepository
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.Endpoint
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.enums.PNLogVerbosity
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAllChannelsResult
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.retry.RetryConfiguration
import com.squareup.moshi.Moshi
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements KusPubnubApi by holding the PubNub clients, the ids they are scoped to and the flags
 * the other methods check before acting.
 */
internal class KusPubnubService(
  internal val context: Context,
  private val moshi: Moshi,
  internal val trackingTokenRepository: KusTrackingTokenRepository,
  private val chatSettingRepository: KusChatSettingRepository,
  internal val pubnubRepository: KusPubnubRepository,
  internal val sharedPreferences: KusSharedPreferences,
  internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : KusPubnubApi {
  /**
   * Counts re-auth launches caused by access-denied responses, shared by every endpoint awaited on
   * this instance.
   */
  private var authRetries = 0
  private val maxRetries = 20
  /**
   * Guards sendPresenceActivity so repeated ONLINE events subscribe to the presence channel only
   * once, and resetPubnub clears it.
   */
  private var isSubscribedToPresenceChannel = false

  /**
   * Read each time a channel name is built, so a null id yields the literal text "null" inside the
   * name.
   */
  internal var _customerId: String? = null
  internal var _orgId: String? = null
  /**
   * lateinit, so code that may run before setup checks ::_pubnubConvo.isInitialized first; a plain
   * read before assignment throws.
   */
  internal lateinit var _pubnubConvo: PubNub
  internal lateinit var _pubnubMeta: PubNub
  /**
   * Nullable; registration and deregistration both refuse to run while it is null. resetPubnub
   * does not clear it.
   */
  internal var _pushNotificationPubnub: PubNub? = null
  /**
   * fetchAllChannelList, fetchUnreadCountMap and checkOrSubscribe read this flag. resetPubnub and
   * failures in subscribePubnub set it to false.
   */
  internal var isInitialised = false
  internal var pubnubInitializationJob: Job? = null
  /**
   * Becomes the PubNub UserId in createPNConfiguration, so it must be set before the configuration
   * is built. resetPubnub restores "system".
   */
  internal var uuid = "system"

  /**
   * Bridges a PubNub callback into a suspend call. Access denied, unless push notifications are
   * disabled for the key set, starts a re-auth in the background on each denial until maxRetries
   * is reached. After that it throws KusAuthorizationException.
   */
  // For the helper files, which hand over the endpoint
  @JvmName("awaitEndpoint")
  internal suspend fun <Input, Output> await(endpoint: Endpoint<Input, Output>): Output? = endpoint.await()

  /**
   * Suspends until PubNub's async callback fires. A successful call resumes with the result, which
   * may itself be null, so every caller treats a null Output as "no data".
   */
  internal suspend fun <Input, Output> Endpoint<Input, Output>.await(): Output? =
    suspendCancellableCoroutine { cont ->
      this.async { result, status ->
        if (status.error) {
          // Every error is logged before it is classified, including denials that go on to trigger
          // re-auth.
          logError(status)
          if (status.category == PNStatusCategory.PNAccessDeniedCategory) {
            // A disabled push notifications feature is not fixed by re-authenticating
            if (status.exception?.errorMessage?.contains(
                "Use of the mobile push notifications API requires Push Notifications which is not " +
                  "enabled for this subscribe key.",
                ignoreCase = false,
              ) != true
            ) {
              // Once 20 denials have launched re-auth, each further denial fails the waiting call
              // instead.
              if (authRetries < maxRetries) {
                KusLog.kusLogDebug("Access denied to Pubnub. Calling auth endpoint")
                authRetries++
                CoroutineScope(ioDispatcher).launch {
                  // Runs in a new scope with no parent job, so cancelling the caller's coroutine
                  // does not stop the auth call.
                  callAuthEndpoint(this@KusPubnubService)
                }
              } else {
                cont.resumeWithException(
                  KusAuthorizationException("Access denied to Pubnub. Call Auth endpoint"),
                )
              }
            } else {
              // fillInStackTrace records the callback thread's stack on the SDK exception before
              // it is rethrown into the suspended caller.
              status.exception?.fillInStackTrace()?.let { cont.resumeWithException(it) }
            }
          } else {
            status.exception?.fillInStackTrace()?.let { cont.resumeWithException(it) }
          }
        } else {
          cont.resume(result)
        }
      }
    }

  /**
   * Conversation channel group for this org and customer, e.g. org "o1" and customer "c1" give
   * "ext-convo-group-o1.cust-c1".
   */
  private fun channelGroupName() = "ext-convo-group-$_orgId.cust-$_customerId"

  /**
   * Inverse of metaChannelNameFromChannelName: it removes the 8-character "ext-meta" prefix, so
   * "ext-meta-convo-x" becomes "ext-convo-x".
   */
  private fun channelNameFromMetaChannelName(metaChannelName: String): String {
    return if (metaChannelName.startsWith("ext-meta")) {
      metaChannelName.replaceRange(0, 8, "ext")
    } else {
      KusLog.kusLogError(
        "Channel name does not match expected format. Returning channel name as is.",
      )
      // Names without the prefix pass through unchanged, so results may still be keyed by a meta
      // name.
      metaChannelName
    }
  }

  /**
   * Builds the client configuration from one key set; the uuid field's current value becomes the
   * user id, so reset or identify first.
   */
  internal fun createPNConfiguration(pubNubKeySet: KusChatSetting.PubNubKeySet): PNConfiguration {
    val configuration = PNConfiguration(UserId(uuid))
    configuration.publishKey = pubNubKeySet.publishKey
    configuration.subscribeKey = pubNubKeySet.subscribeKey
    // TLS on, with the SDK's origin pointed at the core base URL instead of PubNub's default host.
    configuration.secure = true
    // Realtime goes to the chat service's base URL setting too
    configuration.origin = DranebexCore.instance.baseUrl
    // Request and response bodies are logged only when the core log level is exactly 5; any other
    // level turns SDK logging off.
    configuration.logVerbosity =
      if (DranebexCore.logLevel() == 5) {
        PNLogVerbosity.BODY
      } else {
        PNLogVerbosity.NONE
      }
    configuration.retryConfiguration = RetryConfiguration.Linear(3, 20)
    return configuration
  }

  /**
   * Meta channel for the customer, e.g. "ext-meta-cust-o1.cust-c1"; subscribePubnub subscribes to
   * it and fetchActiveChannelList reads its history for closed conversations.
   */
  private fun customerMetaChannelName() = "ext-meta-cust-$_orgId.cust-$_customerId"

  /**
   * Timeout and non-200 categories go to the PubNub log, other categories to debug. The exception
   * is always logged as an error afterwards.
   */
  private fun logError(status: PNStatus) {
    when (status.category) {
      PNStatusCategory.PNTimeoutCategory -> {
        KusLog.kusLogPubnub("Pubnub Error : No response received before the specified timeout")
      }
      PNStatusCategory.PNUnknownCategory -> {
        KusLog.kusLogPubnub(
          "Pubnub Error : Non-200 HTTP response code received from the server",
        )
      }
      else -> {
        KusLog.kusLogDebug("Pubnub Error: Status Category: ${status.category}")
      }
    }
    KusLog.kusLogError("Pubnub Error: Information : ", status.exception)
  }

  /**
   * Turns "ext-convo-x" into "ext-meta-convo-x" by replacing the first 3 characters. Any name
   * starting with "ext" is rewritten.
   */
  private fun metaChannelNameFromChannelName(channelName: String): String {
    if (channelName.startsWith("ext")) {
      return channelName.replaceRange(0, 3, "ext-meta")
    } else {
      KusLog.kusLogError(
        "Channel name does not match expected format. Returning channel name as is.",
      )
    }
    return channelName
  }

  /**
   * Presence channel, e.g. "shrd-cust-o1.cust-c1"; only sendPresenceActivity uses it.
   */
  private fun presenceChannelName() = "shrd-cust-$_orgId.cust-$_customerId"

  internal fun pushChannelName() = "ext-push-$_orgId.cust-${_customerId}"

  /**
   * Publishes the rating's raw JSON on the conversation client. Failures are only logged, so the
   * caller cannot tell whether it was sent.
   */
  override suspend fun addSatisfactionRating(
    satisfaction: KusSatisfaction,
    channelName: String,
  ) {
    withContext(ioDispatcher) {
      try {
        // Moshi's Any adapter turns the raw JSON into plain maps and lists that PubNub can
        // serialize. A null result aborts the publish.
        val jsonData =
          moshi.adapter<Any>(Any::class.java).toJsonValue(
            satisfaction.rawJson,
          ) ?: run {
            KusLog.kusLogError(
              "Error while posting satisfaction to pubnub. Error serializing satisfaction json",
            )
            return@withContext
          }
        KusLog.kusLogDebug("Publishing csat rating to pubnub $satisfaction")
        _pubnubConvo.publish(channelName, jsonData).await()
      } catch (e: Exception) {
        KusLog.kusLogError("Error while posting satisfaction to pubnub", e)
      }
    }
  }

  override fun channelIdFromChannelName(channelName: String): String {
    // Returns the text after the first ".convo-", e.g. "ext-o1.convo-abc" gives "abc". A name
    // without that marker is returned whole.
    return channelName.substringAfter(".convo-", channelName)
  }

  /**
   * Re-runs the full setup only while isInitialised is false. A successful setup does not repeat.
   */
  override suspend fun checkOrSubscribe() {
    if(!isInitialised) {
      initAndSubscribe()
    }
  }

  /**
   * Requires push enabled in settings (missing settings count as disabled), a push client and a
   * stored current device token. Each missing piece returns its own error.
   */
  override suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean> {
    if (chatSettingRepository.getChatSettings().dataOrNull?.isPushNotificationEnabled != true) {
      return KusResult.Error(KusApplicationException("Push notification is not enabled in org"))
    }

    if (_pushNotificationPubnub == null) {
      return KusResult.Error(
        KusApplicationException("Device deregistration will complete once Pubnub is initialised"),
      )
    }

    // The device token is handed to deregisterDevicePubnub on the IO dispatcher. A null token
    // falls through to the "not found" error.
    return sharedPreferences.currentDeviceToken?.let {
      withContext(ioDispatcher) {
        deregisterDevicePubnub(it)
      }
    } ?: KusResult.Error(KusApplicationException("Device token not found"))
  }

  /**
   * Active channels are the customer's group channels minus those of closed conversations found in
   * the customer meta channel's history.
   */
  override suspend fun fetchActiveChannelList(): KusResult<List<String>> {
    return withContext(ioDispatcher) {
      try {
        val activeChannelList: MutableList<String> = mutableListOf<String>()
        // Null while not initialised or an error result both leave the list empty, which ends as
        // an Error below.
        val allChannelListResult: KusResult<List<String>>? = fetchAllChannelList()
        allChannelListResult?.dataOrNull?.let { allChannelList: List<String> ->
          activeChannelList.addAll(allChannelList)
        }

        val history: PNHistoryResult? = _pubnubConvo.history(
          channel = customerMetaChannelName(),
        ).await()

        // Each closed conversation contributes the name of its first CONVERSATION-type channel;
        // conversations without one are skipped.
        val closedConversationList: List<KusConversation>? = history?.asListOfClosedConversation()
        val closedChannelList: MutableList<String> = mutableListOf()
        closedConversationList?.forEach { closedConversation ->
          val channelName: String? =
            closedConversation.channelInfo.data.channels.firstOrNull { channelInfo ->
              channelInfo.type == KusChannelType.CONVERSATION.value
            }?.name
          channelName?.let {
            closedChannelList.add(it)
          }
        }
        // removeAll drops every copy of each closed name. For example, all [a, b, c] with closed
        // [b] leaves [a, c].
        activeChannelList.removeAll(closedChannelList)

        // An empty list is reported as an Error even when every fetch succeeded, e.g. when all
        // conversations are closed.
        if (activeChannelList.isNotEmpty()) {
          KusResult.Success(activeChannelList)
        } else {
          KusResult.Error(KusApplicationException("Error while fetching active channel list from pubnub"))
        }
      } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching active channel list from pubnub", e)
        KusResult.Error(KusApplicationException("Error while fetching active channel list from pubnub"))
      }
    }
  }

  /**
   * Returns null, rather than an Error, when setup has not completed, so callers can tell "not
   * ready" from a failed request.
   */
  override suspend fun fetchAllChannelList(): KusResult<List<String>>? {
    return withContext(ioDispatcher) {
      if (!isInitialised) return@withContext null
      try {
        val result: PNChannelGroupsAllChannelsResult? =
          _pubnubConvo.listChannelsForChannelGroup(channelGroupName()).await()
        if (result != null) {
          KusResult.Success(result.channels)
        } else {
          KusResult.Error(KusApplicationException("Error while fetching channel list from pubnub"))
        }
      } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching channel list from pubnub", e)
        KusResult.Error(KusApplicationException("Error while fetching channel list from pubnub"))
      }
    }
  }

  /**
   * Fetches a channel's messages with their actions and keeps agent messages that carry no action
   * yet. Returns the channel id paired with them, or null on error.
   */
  override suspend fun fetchMessagesWithoutDeliveryAction(channelName: String): Pair<String, List<KusChatMessage>>? {
    return withContext(ioDispatcher) {
      try {
        val messages = _pubnubConvo.fetchMessages(
          channels = listOf(channelName),
          includeMessageActions = true,
        ).await()

        // Only the first channel in the response is read, matching the single channel requested.
        messages?.channels?.entries?.firstOrNull()?.value
          ?.filter { it.actions.isNullOrEmpty() }
          ?.map { it.asChatMessage() }
          ?.filter { it?.direction == KusChatMessageDirection.AGENT }
          ?.filterNotNull()
          ?.let { chatMessages ->
            channelIdFromChannelName(channelName) to chatMessages
          }
      } catch (e: Exception) {
        KusLog.kusLogError("Error while marking message as delivered in pubnub", e)
        null
      }
    }
  }

  /**
   * Maps channel id to unread count. Returns null when not initialised, when no timetokens are
   * found, or on any error.
   */
  override suspend fun fetchUnreadCountMap(): Map<String, Int>? {
    return withContext(ioDispatcher) {
      if (!isInitialised) return@withContext null
      try {
        KusLog.kusLogPubnub("Fetching unread count")
        val channelList: MutableList<String> = mutableListOf()
        // Missing settings count as history enabled, so all channels are used.
        val isNoHistory =
          chatSettingRepository.getChatSettings().dataOrNull?.noHistory ?: false
        // With noHistory on, only active channels are counted, so closed conversations are
        // excluded.
        val channelListResult: KusResult<List<String>>? = if (isNoHistory) {
          fetchActiveChannelList()
        } else {
          fetchAllChannelList()
        }
        channelListResult?.dataOrNull?.let { channelList.addAll(it) }

        // An empty timetoken map becomes null, so messageCounts is never called with no channels.
        // Keys and values come from the same map, so their orders line up.
        getLastReadTimestamp(channelList)?.takeUnless { it.isEmpty() }?.let { timeTokenMap ->
          val messageCounts =
            _pubnubConvo.messageCounts(
              timeTokenMap.keys.toList(),
              timeTokenMap.values.toList(),
            ).await()
          // Response keys are channel names; each one is turned back into a channel id for the
          // returned map.
          messageCounts.takeIf { it?.channels != null }
            ?.channels
            ?.map { channelIdFromChannelName(it.key) to it.value.toInt() }
            ?.toMap()
        }
      } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching unread message counts", e)
        null
      }
    }
  }

  override suspend fun getChatHistory(
    channelName: String,
    startTimeToken: Long?,
  ): KusResult<List<Any>> {
    return withContext(ioDispatcher) {
      fetchChatHistory(
        startTimeToken = startTimeToken,
        channelName = channelName,
      )
    }
  }

  /**
   * Returns the timetoken of the latest "read" event per channel, read from each channel's meta
   * channel. A channel with no such event maps to 0.
   */
  override suspend fun getLastReadTimestamp(channelNames: List<String>): Map<String, Long>? {
    // The page end is this calendar's timeInMillis, one month before now.
    val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
    return try {
      val result = mutableMapOf<String, Long>()

      // The list wraps channelNames as one element, so a single fetchMessages call covers every
      // channel.
      buildList {
        add(channelNames)
      }.forEach { channels ->
        val metaChannels = channels.map { metaChannelNameFromChannelName(it) }

        // Reads up to 5 messages per meta channel from the meta client.
        val messages = _pubnubMeta.fetchMessages(
          metaChannels,
          PNBoundedPage(end = calendar.timeInMillis, limit = 5),
        ).await()

        messages?.channels?.forEach { entry ->
          val channel = channelNameFromMetaChannelName(entry.key)

          // Matches eventType without regard to case. A message that is not a JSON object throws,
          // and the catch turns the whole result into null.
          val lastRead = entry.value.lastOrNull { pnMessageResult ->
            val eventType =
              pnMessageResult.message.asJsonObject.get("eventType")?.asString?.lowercase()
            eventType == "read"
          }
          // Keys are converted back from meta names. Channels missing from the response get no
          // entry at all.
          result[channel] = lastRead?.timetoken ?: 0L
        }
      }

      result
    } catch (e: Exception) {
      KusLog.kusLogDebug("Error fetching time tokens")
      null
    }
  }

  /**
   * Returns true only when settings load, shouldInitialisePubnub approves and initializePubnub
   * succeeds; every other path returns false.
   */
  override suspend fun initAndSubscribe(): Boolean {
    return withContext(ioDispatcher) {
      // Reset comes first, so the old subscriptions, ids and any pending initialisation job are
      // dropped even when the new setup is declined.
      resetPubnub()
      chatSettingRepository.getChatSettings().dataOrNull?.takeIf {
        shouldInitialisePubnub(it)
      }?.let { setting ->
        initializePubnub(setting)
      } ?: false
    }
  }

  /**
   * Delegates to initializePubnubSetup on the IO dispatcher and returns its result.
   */
  internal suspend fun initializePubnub(chatSetting: KusChatSetting): Boolean =
    withContext(ioDispatcher) {
      initializePubnubSetup(chatSetting)
    }

  override suspend fun markAsDelivered(
    messageTimeToken: Long,
    channelName: String,
  ) {
    withContext(ioDispatcher) {
      // The three-argument call resolves to the helper, not to this two-parameter method, so it
      // does not recurse.
      markAsDelivered(this@KusPubnubService, messageTimeToken, channelName)
    }
  }

  // --- Visible-for-testing overrides ---
  fun overrideCustomerIdForTests(mock: String) {
    _customerId = mock
  }
  /**
   * Test hook for the flag checked by the fetch methods and checkOrSubscribe.
   */
  fun overrideIsIntializedForTests(isInitialised: Boolean) {
    this.isInitialised = isInitialised
  }

  /**
   * Test hook that assigns both lateinit clients, so the isInitialized checks pass.
   */
  fun overridePubnubInstanceForTests(mockConvoInstance: PubNub, mockMetaInstance: PubNub) {
    _pubnubConvo = mockConvoInstance
    _pubnubMeta = mockMetaInstance
  }

  fun overridePushNotificationPubnubInstanceForTests(mock: PubNub) {
    _pushNotificationPubnub = mock
  }

  /**
   * Same three preconditions as deregistration apart from the token, which is passed in. The work
   * is done by the helper taking this service.
   */
  override suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean> {
    if (chatSettingRepository.getChatSettings().dataOrNull?.isPushNotificationEnabled != true) {
      return KusResult.Error(KusApplicationException("Push notification is not enabled in org"))
    }

    if (_pushNotificationPubnub == null) {
      return KusResult.Error(
        KusApplicationException("Device registration will complete once Pubnub is initialised"),
      )
    }

    return withContext(ioDispatcher) {
      registerDeviceToken(this@KusPubnubService, deviceToken = deviceToken)
    }
  }

  /**
   * Unsubscribes each client only if it was assigned, which avoids lateinit access errors on the
   * first call. Ids, flags and uuid return to their starting values.
   */
  override fun resetPubnub() {
    if (::_pubnubConvo.isInitialized) _pubnubConvo.unsubscribeAll()
    if (::_pubnubMeta.isInitialized) _pubnubMeta.unsubscribeAll()
    _orgId = null
    _customerId = null
    isInitialised = false
    isSubscribedToPresenceChannel = false
    uuid = "system"
    // Cancels any in-flight initialisation so it cannot finish against the state cleared above.
    pubnubInitializationJob?.cancel()
    pubnubInitializationJob = null
  }

  /**
   * Does nothing until the meta client exists. ONLINE subscribes with presence once, OFFLINE
   * always unsubscribes, and other events are ignored.
   */
  override fun sendPresenceActivity(presence: KusPresenceEvent) {
    if (!::_pubnubMeta.isInitialized) return

    when (presence) {
      KusPresenceEvent.ONLINE -> {
        if (!isSubscribedToPresenceChannel) {
          _pubnubMeta.subscribe(listOf(presenceChannelName()), withPresence = true)
          isSubscribedToPresenceChannel = true
        }
      }
      KusPresenceEvent.OFFLINE -> {
        _pubnubMeta.unsubscribe(listOf(presenceChannelName()))
        isSubscribedToPresenceChannel = false
      }
      else -> Unit
    }
  }

  /**
   * Sends typing status as a PubNub signal on the meta client. Signals are not stored in history,
   * unlike the read receipts.
   */
  override suspend fun sendTypingStatus(
    typingStatus: KusTypingStatus,
    channelName: String,
  ): KusResult<Boolean> {
    return withContext(ioDispatcher) {
      // A null customer id fails before any PubNub call.
      if (_customerId == null) {
        return@withContext KusResult.Error(
          KusApplicationException("Error while sending typing status. Customer id is null"),
        )
      }

      try {
        val json =
          moshi.adapter(KusTypingStatus::class.java).toJsonValue(
            typingStatus,
          ) ?: return@withContext KusResult.Error(
            KusApplicationException("Error while sending typing status. Typing status is null"),
          )

        // A null result becomes an Error. The message shows "null" because the result is
        // interpolated.
        val result: PNPublishResult? = _pubnubMeta.signal(channelName, json).await()
        if (result != null) {
          KusResult.Success(true)
        } else {
          KusResult.Error(KusApplicationException("Error while sending typing status. Response is $result"))
        }
      } catch (e: Exception) {
        KusLog.kusLogError("Error while sending typing status", e)
        // Unlike the other methods here, the original exception is returned rather than wrapped.
        KusResult.Error(e)
      }
    }
  }

  /**
   * Delegates to the two-argument shouldInitialisePubnub on the IO dispatcher, passing this
   * service.
   */
  internal suspend fun shouldInitialisePubnub(chatSetting: KusChatSetting): Boolean =
    withContext(ioDispatcher) {
      shouldInitialisePubnub(chatSetting, this@KusPubnubService)
    }

  /**
   * Publishes a default KusReadReceipt to the given channel and reports Success once the publish
   * returns.
   */
  override suspend fun storeReadReceipt(channelName: String): KusResult<Boolean> {
    return withContext(ioDispatcher) {
      try {
        val json = moshi.adapter(KusReadReceipt::class.java).toJsonValue(
          KusReadReceipt(),
        ) ?: KusResult.Error(
          KusApplicationException("Error while storing read receipt. Error serializing read receipt"),
        )

        // shouldStore keeps the receipt in channel history. getLastReadTimestamp reads meta
        // channel history for the latest "read" event.
        _pubnubMeta.publish(channelName, json, shouldStore = true).await()
        KusResult.Success(true)
      } catch (e: Exception) {
        KusLog.kusLogError("Error while storing read receipt", e)
        KusResult.Error(KusApplicationException("Error while storing read receipt"))
      }
    }
  }

  /**
   * Channel subscribe on the meta client only. It does nothing before that client is assigned.
   */
  override fun subscribeChannel(name: String) {
    if (::_pubnubMeta.isInitialized) _pubnubMeta.subscribe(listOf(name))
  }

  /**
   * Subscribes the conversation client to the customer's channel group and the meta client to the
   * customer meta channel. It then registers a pending device token if the org has push key sets.
   */
  internal suspend fun subscribePubnub(chatSetting: KusChatSetting): Boolean =
    withContext(ioDispatcher) {
      return@withContext try {
        KusLog.kusLogPubnub(
          "Subscribing to pubnub channel group ${channelGroupName()} & meta customer channel ${customerMetaChannelName()}",
        )

        // For receiving messages of conversations
        _pubnubConvo.subscribe(channelGroups = listOf(channelGroupName()))

        // A meta subscribe failure marks the service uninitialised and returns false, even though
        // the group subscription above was already made.
        try {
          _pubnubMeta.subscribe(channels = listOf(customerMetaChannelName()))
        } catch (e: Exception) {
          isInitialised = false
          KusLog.kusLogDebug("Pubnub is not initialised ${e.localizedMessage}")
          return@withContext false
        }

        if (!(chatSetting.orgPubNubKeysets.isNullOrEmpty())) {
          KusLog.kusLogPubnub("Push notification org keysets exists for Pubnub")
          // The token is trimmed and skipped if blank. This calls the one-argument member, which
          // rechecks the push setting and the push client, and its result is ignored.
          sharedPreferences.newDeviceToken?.trim()?.takeIf { it.isNotBlank() }
            ?.let { registerDeviceToken(deviceToken = it) }
        }

        // True here means both subscriptions were issued; token registration does not affect it.
        true
      } catch (e: Exception) {
        // Any other failure also clears isInitialised, so checkOrSubscribe will retry the full
        // setup.
        isInitialised = false
        KusLog.kusLogDebug("Pubnub is not initialised ${e.localizedMessage}")
        false
      }
    }

  /**
   * Mirror of subscribeChannel, on the meta client only.
   */
  override fun unsubscribeChannel(name: String) {
    if (::_pubnubMeta.isInitialized) _pubnubMeta.unsubscribe(listOf(name))
  }
}
