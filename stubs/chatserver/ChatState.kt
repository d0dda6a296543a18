// Stand-in for the chat service, for tests and the local start: customers, tracking tokens,
// conversations, messages, CSAT and the knowledge base, in memory and seeded from seed.json. Every
// conversation event also goes out on the realtime channels the chat SDK reads.
package chatserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.Base64
import java.util.UUID

internal class ChatException(val status: Int, message: String) : Exception(message)

internal class ChatState(seed: JsonObject) {
    class Customer(val id: String, var externalId: String?, var email: String?) {
        val custom = JsonObject()
    }

    class TrackingToken(val id: String, val token: String, var customerId: String, val trackingId: String) {
        var verified = false
    }

    class Conversation(val id: String, var customerId: String, val title: String?, val createdAt: Long) {
        var ended = false
        var endedAt: Long? = null
        var lastMessageAt: Long? = null
        var preview: String? = null
        val customAttributes = JsonObject()
        val satisfactionId = "sat-$id"
        var rating: Int? = null
        var ratedAt: Long? = null
        var answers = JsonArray()
    }

    class Message(
        val id: String,
        val conversationId: String,
        val body: String?,
        val payload: String?,
        val direction: String,
        val sentBy: String,
        val createdAt: Long,
        // the knowledge-base article a bot's message suggests, shown as its card
        val articleId: String? = null,
    )

    val realtime = Realtime()
    private val orgId = seed["organization"].asJsonObject["id"].asString
    private val settings = seed["settings"].asJsonObject
    private val csatForm = seed["csatForm"].asJsonObject
    private val knowledgeBase = seed["knowledgeBase"].asJsonObject
    private val customers = linkedMapOf<String, Customer>()
    private val tokens = linkedMapOf<String, TrackingToken>()
    private val conversations = linkedMapOf<String, Conversation>()
    private val messages = mutableListOf<Message>()
    private val clickedArticles = linkedMapOf<String, JsonElement>()

    val pollIntervalSeconds: Int = settings["pollIntervalSeconds"]?.asInt ?: 30

    private fun newId(prefix: String) = "$prefix-${UUID.randomUUID().toString().take(8)}"

    private fun iso(time: Long?): JsonElement =
        time?.let { com.google.gson.JsonPrimitive(Instant.ofEpochMilli(it).toString()) } ?: JsonNull.INSTANCE

    // region channels: names the chat SDK derives from org and customer ids
    private fun conversationChannel(conversation: Conversation) = "ext-convo-$orgId.convo-${conversation.id}"
    private fun metaChannel(conversation: Conversation) = "ext-meta-convo-$orgId.convo-${conversation.id}"
    private fun channelGroup(customerId: String) = "ext-convo-group-$orgId.cust-$customerId"
    private fun customerMetaChannel(customerId: String) = "ext-meta-cust-$orgId.cust-$customerId"
    // endregion

    // region tracking tokens and identity
    /**
     * The token sent, or a new anonymous customer with a new token when none (or an unknown one) is sent.
     */
    fun currentToken(token: String?): JsonObject {
        val current = token?.takeIf { it.isNotBlank() }?.let { tokens[it] } ?: run {
            val customer = Customer(newId("cust"), null, null).also { customers[it.id] = it }
            TrackingToken(newId("tt"), newId("token"), customer.id, newId("trk")).also { tokens[it.token] = it }
        }
        return tokenJson(current)
    }

    private fun tokenJson(token: TrackingToken) = JsonObject().apply {
        val customer = customers.getValue(token.customerId)
        addProperty("id", token.id)
        addProperty("token", token.token)
        addProperty("organizationId", orgId)
        addProperty("verified", token.verified)
        addProperty("anonymous", !token.verified)
        addProperty("email", customer.email)
        addProperty("externalId", customer.externalId)
        addProperty("customerId", customer.id)
        addProperty("trackingId", token.trackingId)
    }

    fun authorize(token: String?): TrackingToken =
        token?.let { tokens[it] } ?: throw ChatException(401, "Unknown tracking token")

    /**
     * Logs the token's device in as the customer the JWT names (its externalId, sub or email claim).
     * The device's anonymous conversations move to that customer.
     */
    fun identify(token: TrackingToken, jwt: String): JsonObject {
        val claims = try {
            val part = jwt.split(".")[1]
            val bytes = try {
                Base64.getUrlDecoder().decode(part)
            } catch (e: IllegalArgumentException) {
                Base64.getDecoder().decode(part)
            }
            JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            throw ChatException(400, "jwtToken is not a JWT")
        }
        fun claim(name: String) = claims[name]?.takeIf { it.isJsonPrimitive }?.asString
        val externalId = claim("externalId") ?: claim("sub") ?: claim("email")
            ?: throw ChatException(400, "jwtToken names no customer")
        val customer = customers.values.find { it.externalId == externalId }
            ?: Customer(newId("cust"), externalId, claim("email")).also { customers[it.id] = it }
        claim("email")?.let { customer.email = it }

        val previous = token.customerId
        if (previous != customer.id && !token.verified) {
            conversations.values.filter { it.customerId == previous }.forEach { conversation ->
                conversation.customerId = customer.id
                realtime.removeFromGroup(channelGroup(previous), conversationChannel(conversation))
                realtime.addToGroup(channelGroup(customer.id), conversationChannel(conversation))
            }
        }
        token.customerId = customer.id
        token.verified = true
        return JsonObject().apply {
            addProperty("id", customer.id)
            addProperty("token", token.token)
            addProperty("verified", true)
            addProperty("email", customer.email)
            addProperty("externalId", customer.externalId)
            addProperty("customerId", customer.id)
            addProperty("trackingId", token.trackingId)
        }
    }

    fun currentCustomer(token: TrackingToken): JsonObject {
        val customer = customers.getValue(token.customerId)
        return JsonObject().apply {
            addProperty("id", customer.id)
            addProperty("email", customer.email)
            addProperty("externalId", customer.externalId)
            add("custom", customer.custom)
        }
    }

    fun describeCustomer(token: TrackingToken, body: JsonObject) {
        val customer = customers.getValue(token.customerId)
        body["custom"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (key, value) ->
            customer.custom.add(key, value)
        }
        body["emails"]?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.let { customer.email = it.asString }
    }
    // endregion

    // region conversations and messages
    private fun conversationOf(token: TrackingToken, id: String): Conversation =
        conversations[id]?.takeIf { it.customerId == token.customerId }
            ?: throw ChatException(404, "No conversation $id")

    private fun conversationJson(conversation: Conversation) = JsonObject().apply {
        addProperty("id", conversation.id)
        addProperty("title", conversation.title)
        add("createdAt", iso(conversation.createdAt))
        addProperty("ended", conversation.ended)
        add("endedAt", iso(conversation.endedAt))
        add("lastMessageAt", iso(conversation.lastMessageAt))
        add("preview", conversation.preview?.let { JsonObject().apply { addProperty("text", it) } } ?: JsonNull.INSTANCE)
        add("responders", JsonArray())
        add("customAttributes", conversation.customAttributes)
        add("channelInfo", JsonObject().apply {
            add("data", JsonObject().apply {
                add("channels", JsonArray().apply {
                    add(channelJson(conversationChannel(conversation), "conversation"))
                    add(channelJson(metaChannel(conversation), "meta"))
                })
            })
        })
    }

    private fun channelJson(name: String, type: String) = JsonObject().apply {
        addProperty("name", name)
        addProperty("type", type)
    }

    fun conversations(token: TrackingToken, page: Int, pageSize: Int): JsonArray {
        val own = conversations.values.filter { it.customerId == token.customerId }
            .sortedByDescending { it.lastMessageAt ?: it.createdAt }
        return JsonArray().apply {
            own.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize).forEach { add(conversationJson(it)) }
        }
    }

    fun conversation(token: TrackingToken, id: String): JsonObject = conversationJson(conversationOf(token, id))

    fun createConversation(token: TrackingToken, body: JsonObject): JsonObject {
        val conversation = Conversation(
            newId("conv"),
            token.customerId,
            body["title"]?.takeUnless { it.isJsonNull }?.asString,
            System.currentTimeMillis()
        )
        body["customAttributes"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (key, value) ->
            conversation.customAttributes.add(key, value)
        }
        conversations[conversation.id] = conversation
        realtime.addToGroup(channelGroup(token.customerId), conversationChannel(conversation))
        return conversationJson(conversation)
    }

    fun describeConversation(token: TrackingToken, id: String, body: JsonObject): JsonObject {
        val conversation = conversationOf(token, id)
        body["customAttributes"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (key, value) ->
            conversation.customAttributes.add(key, value)
        }
        return JsonObject().apply {
            add("data", resource("conversation", conversation.id, conversationJson(conversation)))
        }
    }

    /**
     * Ends the conversation once: the end goes out on the customer's meta channel and a CSAT survey
     * on the conversation's channel.
     */
    fun endConversation(token: TrackingToken, id: String): JsonObject {
        val conversation = conversationOf(token, id)
        if (!conversation.ended) {
            conversation.ended = true
            conversation.endedAt = System.currentTimeMillis()
            realtime.publish(
                customerMetaChannel(conversation.customerId),
                JsonObject().apply {
                    addProperty("name", "dranebex.app.chat.session.end")
                    add("data", conversationJson(conversation))
                },
                publisher = "system"
            )
            realtime.publish(
                conversationChannel(conversation),
                satisfactionDocument(conversation).apply { addProperty("name", "dranebex.app.chat.csat.send") },
                publisher = "system"
            )
        }
        return conversationJson(conversation)
    }

    fun articlesClicked(token: TrackingToken, id: String, body: JsonElement) {
        clickedArticles[conversationOf(token, id).id] = body
    }

    private fun messageDocument(message: Message) = JsonObject().apply {
        add("data", resource("chat_message", message.id, JsonObject().apply {
            addProperty("body", message.body)
            addProperty("payload", message.payload)
            addProperty("direction", message.direction)
            add("createdAt", iso(message.createdAt))
        }).apply {
            add("relationships", JsonObject().apply {
                add("sentBy", relationship(if (message.direction == "in") "customer" else "user", message.sentBy))
                add("conversation", relationship("conversation", message.conversationId))
                message.articleId?.let { add("template", relationship("message_template", "tpl-${message.id}")) }
            })
        })
        add("included", JsonArray().apply {
            message.articleId?.let { articleId ->
                add(resource("message_template", "tpl-${message.id}", JsonObject().apply {
                    addProperty("templateType", "kb_deflection")
                    addProperty("body", message.body)
                    add("meta", JsonObject().apply { addProperty("lockInput", false) })
                }))
                articles().find { it["id"].asString == articleId }?.let { add(articleResource(it)) }
            }
        })
    }

    /**
     * Stores a customer message; a closed conversation answers 423. It also goes out on the
     * conversation's channel, which is where the chat SDK reads recent messages from.
     */
    fun postMessage(token: TrackingToken, conversationId: String, body: JsonObject): JsonObject {
        val conversation = conversationOf(token, conversationId)
        if (conversation.ended) throw ChatException(423, "Conversation $conversationId is closed")
        val text = body["body"]?.takeUnless { it.isJsonNull }?.asString
        if (text.isNullOrBlank()) throw ChatException(400, "body is required")
        val message = Message(
            newId("msg"),
            conversation.id,
            text,
            body["payload"]?.takeUnless { it.isJsonNull }?.asString,
            "in",
            token.customerId,
            System.currentTimeMillis()
        )
        messages.add(message)
        conversation.lastMessageAt = message.createdAt
        conversation.preview = text.take(100)
        val document = messageDocument(message)
        realtime.publish(
            conversationChannel(conversation),
            document.deepCopy().apply { addProperty("name", "dranebex.app.chat.message.receive") },
            publisher = token.customerId
        )
        suggestArticle(conversation, message)
        return document
    }

    /**
     * A bot answers with the card of the article whose title words (of four letters or more) the
     * customer's message holds most of, when one holds any.
     */
    private fun suggestArticle(conversation: Conversation, asked: Message) {
        fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length >= 4 }.toSet()
        val said = words(asked.body.orEmpty())
        val article = articles().map { it to words(it["title"].asString).count { word -> word in said } }
            .filter { it.second > 0 }.maxByOrNull { it.second }?.first ?: return
        val reply = Message(
            newId("msg"),
            conversation.id,
            knowledgeBase["suggestionText"].asString,
            null,
            "out",
            "bot-$orgId",
            maxOf(System.currentTimeMillis(), asked.createdAt + 1),
            article["id"].asString
        )
        messages.add(reply)
        conversation.lastMessageAt = reply.createdAt
        conversation.preview = reply.body
        realtime.publish(
            conversationChannel(conversation),
            messageDocument(reply).apply { addProperty("name", "dranebex.app.chat.message.send") },
            publisher = reply.sentBy
        )
    }

    fun messagesBefore(token: TrackingToken, conversationId: String, before: Long?, pageSize: Int): JsonObject {
        val conversation = conversationOf(token, conversationId)
        val page = messages.filter { it.conversationId == conversation.id && (before == null || it.createdAt < before) }
            .takeLast(pageSize)
        val documents = page.map { messageDocument(it) }
        return JsonObject().apply {
            add("data", JsonArray().apply { documents.forEach { add(it["data"]) } })
            // each resource once, as JSON:API has it
            add("included", JsonArray().apply {
                documents.flatMap { it["included"].asJsonArray }
                    .distinctBy { it.asJsonObject["type"].asString + it.asJsonObject["id"].asString }
                    .forEach { add(it) }
            })
        }
    }
    // endregion

    // region CSAT
    private fun satisfactionDocument(conversation: Conversation) = JsonObject().apply {
        add("data", resource("satisfaction_response", conversation.satisfactionId, JsonObject().apply {
            addProperty("rating", conversation.rating)
            addProperty("status", if (conversation.rating == null) "offered" else "rated")
            add("answers", conversation.answers.deepCopy())
            add("lockedAt", iso(conversation.ratedAt ?: conversation.endedAt ?: System.currentTimeMillis()))
        }).apply {
            add("relationships", JsonObject().apply { add("conversation", relationship("conversation", conversation.id)) })
        })
        add("included", JsonArray().apply {
            add(resource("satisfaction", csatForm["id"].asString, csatForm.deepCopy().apply { remove("id") }))
        })
    }

    fun rateSatisfaction(token: TrackingToken, satisfactionId: String, body: JsonObject): JsonObject {
        val conversation = conversations.values.find { it.satisfactionId == satisfactionId && it.customerId == token.customerId }
            ?: throw ChatException(404, "No satisfaction $satisfactionId")
        if (!conversation.ended) throw ChatException(400, "Conversation ${conversation.id} is still open")
        val rating = body["rating"]?.takeUnless { it.isJsonNull }?.asInt ?: throw ChatException(400, "rating is required")
        val scale = csatForm["scale"]?.asInt ?: 5
        if (rating !in 1..scale) throw ChatException(400, "rating must be between 1 and $scale")
        // Answers to the form's follow-up questions come with the rating; each names its question
        val answers = body["answers"]?.takeIf { it.isJsonArray }?.asJsonArray
        val questionIds = csatForm["questions"]?.asJsonArray?.map { it.asJsonObject["id"].asString }.orEmpty()
        answers?.forEach { answer ->
            val questionId = answer.asJsonObject["questionId"]?.takeUnless { it.isJsonNull }?.asString
            if (questionId !in questionIds) throw ChatException(400, "No question $questionId")
        }
        answers?.let { conversation.answers = it }
        conversation.rating = rating
        conversation.ratedAt = System.currentTimeMillis()
        return satisfactionDocument(conversation)
    }
    // endregion

    // region settings and realtime grants
    fun chatSettings(): JsonObject = JsonObject().apply {
        addProperty("enabled", settings["enabled"]?.asBoolean ?: true)
        addProperty("noHistory", settings["noHistory"]?.asBoolean ?: false)
        addProperty("closableChat", settings["closableChat"]?.asBoolean ?: false)
        addProperty("isPushNotificationEnabled", settings["isPushNotificationEnabled"]?.asBoolean ?: false)
        addProperty("teamName", settings["teamName"]?.asString)
        addProperty("knowledgeBaseId", knowledgeBase["id"].asString)
        add("sharedPubNubKeySet", keyset())
        add("orgPubNubKeysets", JsonArray())
    }

    private fun keyset() = JsonObject().apply {
        addProperty("publishKey", settings["publishKey"].asString)
        addProperty("subscribeKey", settings["subscribeKey"].asString)
    }

    fun realtimeGrant(token: TrackingToken): JsonObject = JsonObject().apply {
        addProperty("ttl", 3_600_000.0)
        add("sharedKeyset", keyset().apply { addProperty("token", "grant-${token.token}") })
        add("orgKeysets", JsonArray())
    }
    // endregion

    // region knowledge base
    private fun checkKnowledgeBase(id: String) {
        if (id != knowledgeBase["id"].asString) throw ChatException(404, "No knowledge base $id")
    }

    // "en_us" and "en-US" both match articles in "en_us"
    private fun inLanguage(article: JsonObject, language: String?): Boolean =
        language.isNullOrBlank() || article["lang"].asString.substringBefore('_').equals(
            language.replace('-', '_').substringBefore('_').substringBefore(','), ignoreCase = true
        )

    private fun articles() = knowledgeBase["articles"].asJsonArray.map { it.asJsonObject }
    private fun categories() = knowledgeBase["categories"].asJsonArray.map { it.asJsonObject }

    private fun articleResource(article: JsonObject) = resource("kb_article", article["id"].asString, JsonObject().apply {
        addProperty("article", article["id"].asString)
        addProperty("title", article["title"].asString)
        addProperty("htmlBody", article["htmlBody"].asString)
        addProperty("lang", article["lang"].asString)
        addProperty("published", true)
        addProperty("scope", "public")
        addProperty("updatedAt", article["updatedAt"].asString)
        addProperty("version", article["version"].asLong)
        addProperty("knowledgeBaseId", knowledgeBase["id"].asString)
        addProperty("slug", article["slug"].asString)
        addProperty("hash", article["hash"].asString)
    })

    fun knowledgeBaseSettings(id: String): JsonObject {
        checkKnowledgeBase(id)
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("defaultLang", knowledgeBase["defaultLang"].asString)
            addProperty("subdomain", knowledgeBase["subdomain"].asString)
        }
    }

    fun rootCategory(id: String, language: String?): JsonObject {
        checkKnowledgeBase(id)
        val root = categories().find { it["root"]?.asBoolean == true } ?: throw ChatException(404, "No root category")
        return category(id, root["id"].asString, 0, language)
    }

    /**
     * A category with its subcategories and articles after the first [skip], 100 at most.
     */
    fun category(id: String, categoryId: String, skip: Int, language: String?): JsonObject {
        checkKnowledgeBase(id)
        val category = categories().find { it["id"].asString == categoryId }
            ?: throw ChatException(404, "No category $categoryId")
        val subcategories = category["categories"]?.asJsonArray?.map { it.asString }.orEmpty()
            .mapNotNull { sub -> categories().find { it["id"].asString == sub } }
        val articles = category["articles"]?.asJsonArray?.map { it.asString }.orEmpty()
            .mapNotNull { art -> articles().find { it["id"].asString == art } }
            .filter { inLanguage(it, language) }
        val page = (subcategories.map { true to it } + articles.map { false to it }).drop(skip).take(100)
        val pageCategories = page.filter { it.first }.map { it.second }
        val pageArticles = page.filterNot { it.first }.map { it.second }
        return JsonObject().apply {
            add("data", resource("kb_category", categoryId, JsonObject().apply {
                addProperty("title", category["title"].asString)
                addProperty("description", category["description"]?.asString)
                add("categoryPositions", JsonArray().apply { pageCategories.forEach { add(it["id"].asString) } })
                add("positions", JsonArray().apply { pageArticles.forEach { add(it["id"].asString) } })
            }))
            add("included", JsonArray().apply {
                pageCategories.forEach { sub ->
                    add(resource("kb_category", sub["id"].asString, JsonObject().apply {
                        addProperty("title", sub["title"].asString)
                        addProperty("description", sub["description"]?.asString)
                    }))
                }
                pageArticles.forEach { add(articleResource(it)) }
            })
        }
    }

    fun featuredArticles(id: String, language: String?): JsonObject {
        checkKnowledgeBase(id)
        return articleList(articles().filter { it["featured"]?.asBoolean == true && inLanguage(it, language) })
    }

    fun article(id: String, articleId: String): JsonObject {
        checkKnowledgeBase(id)
        val article = articles().find { it["id"].asString == articleId } ?: throw ChatException(404, "No article $articleId")
        return JsonObject().apply { add("data", articleResource(article)) }
    }

    /**
     * Articles whose title or body holds every word of [term], ignoring case.
     */
    fun search(id: String, term: String, language: String?, page: Int, pageSize: Int): JsonObject {
        checkKnowledgeBase(id)
        val words = term.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
        val found = articles().filter { article ->
            val text = (article["title"].asString + " " + article["htmlBody"].asString).lowercase()
            inLanguage(article, language) && words.isNotEmpty() && words.all { it in text }
        }
        return articleList(found.drop((page - 1).coerceAtLeast(0) * pageSize).take(pageSize))
    }

    private fun articleList(list: List<JsonObject>) = JsonObject().apply {
        add("data", JsonArray().apply { list.forEach { add(articleResource(it)) } })
        add("included", JsonArray())
    }
    // endregion

    private fun resource(type: String, id: String, attributes: JsonObject) = JsonObject().apply {
        addProperty("type", type)
        addProperty("id", id)
        add("attributes", attributes)
    }

    private fun relationship(type: String, id: String) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("type", type)
            addProperty("id", id)
        })
    }
}
