// Stand-in for the app's backend, for tests and the local start: sign-in, account, password, linked accounts, cards, payments.
package backend

import java.util.UUID

internal fun BackendStandIn.userRoutes() {
    route("POST", "v1/session", auth = false) {
        val user = state.userByEmail(body.s("email"))
        if (user == null || user["password"] != body.s("password")) {
            badRequest("INVALID_CREDENTIALS", "The e-mail or password is incorrect")
        }
        signIn(user)
    }

    // Provider tokens can't be verified here: a token is taken as the e-mail of a user linked to that provider.
    route("POST", "v1/auth/sign-in", auth = false) { signIn(linkedUser(body.s("code"), body.s("providerType"))) }
    route("POST", "v2/register/social", auth = false) {
        val user = linkedUser(body.s("code"), body.s("providerType"))
        mapOf("email" to user["email"], "name" to "${user["firstName"]} ${user["lastName"]}")
    }
    // The app sends the e-mail as code and the device's biometric token as providerType.
    route("POST", "v1/biometric/signIn", auth = false) {
        val user = state.userByEmail(body.s("code"))
        if (user == null || user.so("biometricToken") != body.s("providerType")) {
            badRequest("INVALID_BIOMETRIC_TOKEN", "The biometric sign-in is not valid")
        }
        signIn(user)
    }

    route("POST", "v1/register", auth = false) {
        val email = body.s("email").trim()
        requireEmail(email)
        if (state.userByEmail(email) != null) badRequest("EMAIL_TAKEN", "$email already has an account")
        val postalCode = body.s("postalCode")
        if (state.postalCodes[postalCode] != "ENABLED") badRequest("POSTAL_CODE_NOT_SUPPORTED", "$postalCode is not served yet")
        val provider = body.so("providerType").orEmpty().ifBlank { "email" }
        if (provider == "email") requirePassword(body.s("password"))
        val id = state.nextId("usr")
        val user: Obj = mutableMapOf(
            "id" to id, "email" to email, "password" to body.so("password"),
            "firstName" to body.s("firstName"), "lastName" to body.s("lastName"),
            "gender" to body.so("gender"), "genderSelfIdentify" to body.so("genderSelfIdentify"),
            "dateOfBirth" to body["dateOfBirth"], "postalCode" to postalCode,
            "role" to "STANDARD", "status" to "PENDING", "credits" to 0,
            "stripeCustomerId" to state.secret("cus_").take(18),
            "address" to mutableMapOf<String, Any?>("id" to state.nextId("addr"), "postalCode" to postalCode).apply {
                for (key in listOf("street", "street2", "city", "state")) put(key, body.so(key).orEmpty())
            },
            "linkedAccounts" to mutableListOf<Obj>().apply { if (provider != "email") add(linkedAccount(provider, email, body)) },
        )
        state.users += user
        val waitlisted = state.waitlist.firstOrNull { it.s("email").equals(email, ignoreCase = true) }
        waitlisted?.set("status", "REDEEMED")
        user.pick("id", "email", "stripeCustomerId") + mapOf(
            "waitlistUserId" to (waitlisted?.so("id") ?: ""),
            "hasFriendReferralCode" to (waitlisted?.get("referredBy") != null),
            "authToken" to state.newSession(user),
        )
    }

    route("POST", "v1/session/dranebex", auth = true) { mapOf("key" to user.getOrPut("chatKey") { state.secret("chat_") }) }
    route("GET", "v1/session/aktokens", auth = true) { mapOf("accessToken" to state.secret("ak_"), "expiresIn" to 3600) }

    route("GET", "v1/users/account", auth = true) {
        val fields = listOf("id", "firstName", "lastName", "email", "gender", "genderSelfIdentify", "dateOfBirth", "postalCode")
        user.pick(*fields.toTypedArray(), "role", "status", "credits") + mapOf(
            "hasPreActiveCard" to user.objs("cards").any { it["status"] == "PENDING_ACTIVATION" },
            "isActiveCardVirtual" to (activeCard(user)?.b("virtual") ?: false),
            "linkAccountResponse" to user.objs("linkedAccounts").map { linkedJson(it) },
        )
    }
    route("PUT", "v1/users/account", auth = true) {
        val email = body.s("email").trim()
        requireEmail(email)
        if (state.userByEmail(email)?.let { it !== user } == true) badRequest("EMAIL_TAKEN", "$email already has an account")
        for (key in listOf("firstName", "lastName", "gender", "genderSelfIdentify")) user[key] = body.so(key)
        user["email"] = email
        user["dateOfBirth"] = body.l("dateOfBirth")
        "Account updated"
    }
    route("GET", "v1/users/address", auth = true) { user.obj("address").pick("street", "street2", "city", "state", "postalCode") }
    route("PUT", "v1/users/address", auth = true) {
        val address = user.obj("address")
        for (key in listOf("street", "street2", "city", "state", "postalCode")) address[key] = body.so(key).orEmpty()
        if (address.s("street").isBlank() || address.s("postalCode").isBlank()) {
            badRequest("INVALID_ADDRESS", "street and postalCode are required")
        }
        mapOf("id" to address["id"])
    }
    route("GET", "v1/users/statuses", auth = true) {
        val cardStatus = when {
            activeCard(user) != null -> "ACTIVE"
            user.objs("cards").any { it["status"] == "PENDING_ACTIVATION" } -> "PENDING_ACTIVATION"
            else -> "NONE"
        }
        val subscriptionStatus = (user["subscription"] as Obj?)?.so("status") ?: "UNKNOWN"
        mapOf("userStatus" to user["status"], "subscriptionStatus" to subscriptionStatus, "cardStatus" to cardStatus)
    }
    route("POST", "v1/users/activate", auth = true) {
        val last4 = body.s("last4")
        val card = user.objs("cards").firstOrNull { it["status"] == "PENDING_ACTIVATION" && it.s("number").endsWith(last4) }
            ?: badRequest("CARD_NOT_FOUND", "No card waiting for activation ends in $last4")
        card["status"] = "ACTIVE"
        // a member waiting for their card becomes active with it
        if (user["status"] == "PENDING_ACTIVATION") user["status"] = "ACTIVE"
        mapOf("message" to "Card ending in $last4 activated")
    }
    route("POST", "v1/users/invite_friends", auth = true) {
        val emails = body.strs("emails").map { it.trim() }
        if (emails.isEmpty()) badRequest("MISSING_FIELD", "emails must not be empty")
        emails.forEach(::requireEmail)
        @Suppress("UNCHECKED_CAST")
        (user.getOrPut("invitedEmails") { mutableListOf<String>() } as MutableList<String>) += emails
        Unit
    }

    route("POST", "v1/password_change", auth = true) {
        if (user["password"] != body.s("currentPassword")) badRequest("INVALID_CREDENTIALS", "The current password is incorrect")
        requirePassword(body.s("newPassword"))
        user["password"] = body.s("newPassword")
        "Password changed"
    }
    // Reset by PIN: request "mails" a PIN (printed, and readable through BackendStandIn.resetPin),
    // verify checks it, reset uses it.
    route("POST", "v1/password_reset/request", auth = false) {
        val email = body.s("email")
        state.userByEmail(email) ?: notFound("User", email)
        val pin = state.pin()
        state.resetPins[email.trim().lowercase()] = pin
        println("Backend stand-in: password reset PIN for $email is $pin")
        mapOf("message" to "A PIN was sent to $email")
    }
    route("POST", "v1/password_reset/verify", auth = false) {
        checkPin(body.s("email"), body.l("pin"))
        mapOf("message" to "PIN verified")
    }
    route("POST", "v1/password_reset", auth = false) {
        val email = body.s("email")
        checkPin(email, body.l("pin"))
        requirePassword(body.s("password"))
        state.userByEmail(email)!!["password"] = body.s("password")
        state.resetPins.remove(email.trim().lowercase())
        mapOf("message" to "Password reset")
    }

    route("POST", "v1/link/account", auth = true) {
        val provider = body.s("providerType")
        if (provider !in PROVIDERS) badRequest("INVALID_PROVIDER", "Unknown provider $provider")
        val accounts = user.objs("linkedAccounts")
        if (accounts.any { it["providerType"] == provider }) badRequest("ALREADY_LINKED", "A $provider account is already linked")
        // The token can't be checked; an e-mail-like token stands for the provider account's e-mail.
        val account = linkedAccount(provider, body.s("code").takeIf { '@' in it } ?: user.s("email"), user)
        accounts += account
        linkedJson(account)
    }
    route("DELETE", "v1/link/account/{id}", auth = true) {
        val id = path("id")
        if (!user.objs("linkedAccounts").removeIf { it["id"] == id }) notFound("Linked account", id)
        mapOf("message" to "Account unlinked")
    }

    // The virtual card, looked up by the Username query (the card token or the owner's e-mail).
    route("GET", "v2/card/number", auth = false) {
        val card = virtualCard(query["Username"].orEmpty())
        akimbo(mapOf("CardNumber" to card["number"], "ExpDate" to card["expDate"]))
    }
    route("GET", "v2/card/cvv", auth = false) {
        val card = virtualCard(query["Username"].orEmpty())
        akimbo(mapOf("CVC" to card["cvv"], "CVV" to card["cvv"]))
    }

    // Stripe can't be reached: these return well-formed fake keys and record what was asked for.
    route("GET", "v1/ephemeral_key", auth = true) {
        stripeKeys(state.secret("seti_").take(20))
    }
    route("POST", "v1/payment/intent/ephemeral", auth = true) {
        if (body.d("amount") <= 0) badRequest("INVALID_AMOUNT", "amount must be positive")
        val priceId = body.obj("metadata").s("stripePriceId")
        if ((state.plans + state.bundles).none { it["stripePriceId"] == priceId }) notFound("Price", priceId)
        val intentId = state.secret("pi_").take(20)
        state.paymentIntents += mutableMapOf("id" to intentId, "userId" to user["id"], "request" to body)
        stripeKeys(intentId)
    }
    route("POST", "v1/payment/validatePaymentMethod/{paymentMethodId}", auth = true) {
        val methodId = path("paymentMethodId")
        if (!methodId.startsWith("pm_")) badRequest("INVALID_PAYMENT_METHOD", "$methodId is not a payment method id")
        val promoId = body.so("stripePromotionCodeId")
        val promo = state.promoCodes.firstOrNull { promoId != null && it["stripePromotionCodeId"] == promoId }
        val usable = promo != null && (promo["expiresAt"] as Long? ?: Long.MAX_VALUE) > System.currentTimeMillis()
        mapOf("eligible" to usable, "promocode" to promo?.takeIf { usable }?.get("code"))
    }
}

private val PROVIDERS = listOf("google", "facebook")

private fun Call.signIn(user: Obj) =
    user.pick("id", "stripeCustomerId", "email", "firstName", "lastName", "credits", "status", "role") + mapOf(
        "authToken" to state.newSession(user), "oneDeviceId" to "${UUID.randomUUID()}", "deviceUuid" to "${UUID.randomUUID()}",
    )

/** A client secret for [intentId] with a fresh ephemeral key, as Stripe's SDK expects them. */
private fun Call.stripeKeys(intentId: String) = mapOf(
    "clientSecret" to "${intentId}_secret_${state.secret("")}",
    "ephemeralKey" to state.secret("ek_test_"),
    "publishableKey" to state.publishableKey,
)

private fun linkedJson(account: Obj) = account.pick("id", "email", "firstName", "lastName", "gender", "providerType")

private fun Call.linkedAccount(provider: String, email: String, person: Map<String, Any?>): Obj = mutableMapOf(
    "id" to state.nextId("la"), "providerType" to provider, "email" to email,
    "firstName" to person["firstName"], "lastName" to person["lastName"], "gender" to person["gender"],
)

private fun Call.linkedUser(token: String, provider: String): Obj {
    val user = state.userByEmail(token)
    if (user != null && user.objs("linkedAccounts").any { it["providerType"] == provider }) return user
    badRequest("INVALID_SOCIAL_TOKEN", "The $provider sign-in could not be verified")
}

private fun Call.checkPin(email: String, pin: Long) {
    if (state.resetPins[email.trim().lowercase()] != pin) badRequest("INVALID_PIN", "The PIN is not valid for $email")
}

// A physical card, once active, is the one in use; otherwise the active virtual card.
private fun activeCard(user: Obj) = user.objs("cards").filter { it["status"] == "ACTIVE" }.minByOrNull { it.b("virtual") }

private fun Call.virtualCard(username: String): Obj {
    val owner = state.users.firstOrNull { user ->
        user.s("email").equals(username, ignoreCase = true) || user.objs("cards").any { it["token"] == username }
    } ?: notFound("Card holder", username)
    return owner.objs("cards").firstOrNull { it.b("virtual") } ?: notFound("Virtual card of", username)
}

/** The Akimbo envelope of the card calls. */
private fun akimbo(data: Map<String, Any?>) = mapOf(
    "Success" to true, "ErrorCode" to 0, "ErrorMessage" to "",
    "VendorErrorCode" to "", "VendorErrorMessage" to "", "Data" to data,
)
