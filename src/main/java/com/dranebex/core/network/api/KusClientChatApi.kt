/*
 * Declares the Retrofit endpoints that act as the current customer, covering identity, customers,
 * conversations, messages, attachments, CSAT and the assistant. Each is a suspend function, so a
 * non-2xx answer throws an HttpException for the caller to catch, as the repositories do.
 * Endpoints without a return type ignore the response body.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusIdentityPostBody
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusAssistantInitNetworkPostBody
import com.dranebex.core.models.chat.KusAssistantMessageNetworkPostBody
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatAttachmentMeta
import com.dranebex.core.models.chat.KusChatAttachmentNetworkPostBody
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationDescribeNetworkPostBody
import com.dranebex.core.models.chat.KusCurrentCustomer
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.models.chat.KusUser
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints of the current customer; the tracking-token interceptor says who that is.
 */
internal interface KusClientChatApi {

    // region customer
    @POST("c/v1/identity")
    suspend fun identity(@Body body: KusIdentityPostBody): KusIdentifiedCustomer

    /**
     * Returns the customer that the tracking token belongs to.
     */
    @GET("c/v1/customers/current")
    suspend fun getCurrentCustomer(): KusCurrentCustomer

    /**
     * Sends the attributes as a partial update, and custom holds the organization's own fields.
     */
    @PATCH("c/v1/customers/current")
    suspend fun describeCustomer(@Body body: KusCustomerDescribeAttributes)

    /**
     * Loads an agent or assistant shown beside messages.
     */
    @GET("c/v1/users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): KusUser
    // endregion

    // region conversations
    @GET("c/v1/customers/current/conversations")
    suspend fun getConversations(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): List<KusConversation>

    @POST("c/v1/conversations")
    suspend fun createConversation(@Body body: Map<String, @JvmSuppressWildcards Any?>): KusConversation

    /**
     * Fetches one conversation by its id.
     */
    @GET("c/v1/conversations/{conversationId}")
    suspend fun getConversationById(@Path("conversationId") conversationId: String): KusConversation

    /**
     * Updates one conversation's fields and returns only the base object.
     */
    @PATCH("c/v1/conversations/{conversationId}")
    suspend fun describeConversation(
        @Path("conversationId") conversationId: String,
        @Body body: KusConversationDescribeNetworkPostBody
    ): KusObjectBaseModel

    /**
     * Returns the conversation in its ended state, and the chat provider uses it to drop the
     * conversation from the active set.
     */
    @PUT("c/v1/conversations/{conversationId}/end")
    suspend fun endConversation(@Path("conversationId") conversationId: String): KusConversation

    /**
     * Reports which suggested articles were opened in the conversation.
     */
    @PUT("c/v1/conversations/{conversationId}/articles/clicked")
    suspend fun sendArticlesClicked(
        @Path("conversationId") conversationId: String,
        @Body body: KusKbLastDeflectionData
    )
    // endregion

    // region messages
    @POST("c/v1/conversations/{conversationId}/messages")
    suspend fun postMessage(
        @Path("conversationId") conversationId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): KusChatMessage

    /**
     * Retrofit leaves out a null before query, so passing null asks for the newest page.
     */
    @GET("c/v1/conversations/{conversationId}/messages")
    suspend fun getChatMessagesBefore(
        @Path("conversationId") conversationId: String,
        @Query("before") before: Long?,
        @Query("pageSize") pageSize: Int
    ): List<KusChatMessage>

    /**
     * The answer's meta carries the attachment id and the upload target (URL and form fields) that
     * the repository's upload posts the file to.
     */
    @POST("c/v1/attachments")
    suspend fun createAttachment(@Body body: KusChatAttachmentNetworkPostBody): KusChatAttachmentMeta

    /**
     * Loads the details of one attachment of a message.
     */
    @GET("c/v1/messages/{messageId}/attachments/{attachmentId}")
    suspend fun getAttachment(
        @Path("messageId") messageId: String,
        @Path("attachmentId") attachmentId: String
    ): KusChatAttachment
    // endregion

    // region satisfaction
    @PUT("c/v1/satisfaction/{satisfactionId}")
    suspend fun submitSatisfactionForm(
        @Path("satisfactionId") conversationSatisfactionId: String,
        @Body body: KusSatisfactionNetworkPostBody
    ): KusSatisfaction
    // endregion

    // region assistant
    @POST("c/v1/assistant/init")
    suspend fun getAssistant(@Body body: KusAssistantInitNetworkPostBody): KusAssistant

    /**
     * Posts a message to the assistant and returns the message as stored.
     */
    @POST("c/v1/assistant/messages")
    suspend fun postAssistantMessage(@Body body: KusAssistantMessageNetworkPostBody): KusChatMessage

    /**
     * Reports the articles the assistant suggested in the conversation.
     */
    @PUT("c/v1/assistant/conversations/{conversationId}/deflections")
    suspend fun putAssistantArticleDeflections(
        @Path("conversationId") conversationId: String,
        @Body body: KusKbLastDeflectionData
    )
    // endregion
}
