// Stand-in for the app's backend, for tests and the local start: the subscription, its cancellation and promo codes.
package backend

import java.time.Instant
import java.time.ZoneOffset

internal fun BackendStandIn.subscriptionRoutes() {
    route("GET", "v2/subscription", auth = true) {
        mapOf("subscription" to (user["subscription"] as Obj?)?.let { subscriptionJson(it) })
    }
    route("GET", "v1/subscription/next_bill_date", auth = true) {
        val subscription = subscription(null)
        val plan = state.plan(subscription.s("planId"))
        plan.pick("stripeProductId", "name") + ("nextBillDate" to nextBill(subscription)?.let(::wireDate))
    }

    // A trial ends at once; a paid subscription stays active until the period ends (canceledAt > 0 marks it pending).
    route("POST", "v1/subscriptions/cancel", auth = true) {
        val subscription = subscription(body.so("subscriptionId"))
        if (subscription["status"] == "CANCELED" || subscription.l("canceledAt") > 0) {
            badRequest("ALREADY_CANCELED", "The subscription is already canceled")
        }
        val immediate = subscription["status"] == "TRIALING"
        subscription["canceledAt"] = nowSeconds()
        if (immediate) {
            subscription["status"] = "CANCELED"
            user["status"] = "CANCELED"
        }
        mapOf("immediateCancel" to immediate)
    }
    route("POST", "v1/subscriptions/remove_cancel", auth = true) {
        val subscription = subscription(body.so("subscriptionId"))
        if (subscription["status"] == "CANCELED" || subscription.l("canceledAt") == 0L) {
            badRequest("NOT_PENDING_CANCELLATION", "The subscription has no pending cancellation")
        }
        subscription["canceledAt"] = 0L
        mapOf("message" to "Your subscription will continue")
    }
    route("POST", "v1/subscriptions/freetrial/deactivate", auth = true) {
        val subscription = subscription(body.so("subscriptionId"))
        if (subscription["status"] != "TRIALING") badRequest("NOT_IN_TRIAL", "The subscription is not in a free trial")
        subscription["status"] = "ACTIVE"
        subscription["trialEndDate"] = nowSeconds()
        mapOf("subscriptionId" to subscription["id"])
    }
    route("POST", "v1/subscription/change", auth = true) {
        val subscription = subscription(body.so("stripeSubscriptionId"))
        val priceId = body.s("newStripePriceId")
        val plan = state.plans.firstOrNull { it["stripePriceId"] == priceId && it["type"] == "recurring" }
            ?: notFound("Plan price", priceId)
        if (subscription["status"] == "CANCELED") badRequest("SUBSCRIPTION_CANCELED", "A canceled subscription can't change plans")
        if (subscription["planId"] == plan["id"]) badRequest("SAME_PLAN", "The subscription is already on ${plan["name"]}")
        subscription["planId"] = plan["id"]
        plan.pick("stripeProductId", "stripePriceId", "name", "price", "credits")
    }

    // No card can be charged here, so retrying a failed payment of a past-due member simply succeeds.
    route("POST", "v1/users/retry_payment", auth = true) {
        val subscription = user["subscription"] as Obj?
        if (user["status"] != "PAST_DUE" && subscription?.get("status") != "PAST_DUE") {
            badRequest("NO_FAILED_PAYMENT", "There is no failed payment to retry")
        }
        user["status"] = "ACTIVE"
        subscription?.set("status", "ACTIVE")
        mapOf("message" to "Payment succeeded; the subscription is active again")
    }

    // The offer made to a member about to cancel: once per subscription, and accepting it keeps them.
    route("GET", "v1/subscription/cancel_promo", auth = true) { mapOf("eligible" to cancelPromoEligible()) }
    route("POST", "v1/subscription/cancel_promo", auth = true) {
        if (!cancelPromoEligible()) badRequest("NOT_ELIGIBLE", "The cancellation offer is not available")
        val subscription = subscription(null)
        val offer = state.cancelPromo
        val plan = state.plan(subscription.s("planId"))
        subscription["cancelPromoUsed"] = true
        subscription["canceledAt"] = 0L
        // The price is in cents (plans are in whole dollars): the app divides a promotion's price by 100.
        val promotion = offer.pick("promoCode", "duration", "discount", "headerMessage", "bodyMessage") + mapOf(
            "endDate" to wireDate(monthsFromNow(offer.l("duration"))),
            "price" to plan.i("price") * (100 - offer.i("discount")),
        )
        subscription.objs("promotions") += promotion.toMutableMap()
        Unit
    }

    route("GET", "v1/poll/cancel", auth = true) { state.exitPoll }
    route("POST", "v1/poll/cancel", auth = true) {
        val poll = state.exitPoll
        val choices = poll.objs("choices").map { it.s("id") }
        val responses = body.objs("responses")
        if (responses.isEmpty()) badRequest("MISSING_FIELD", "responses must not be empty")
        for (response in responses) {
            if (response.s("questionId") != poll.s("id")) notFound("Poll question", response.s("questionId"))
            val answers = response.objs("answers").map { it.s("answer") }
            if (answers.isEmpty() || answers.size > poll.i("maxSelections")) {
                badRequest("INVALID_ANSWERS", "Choose between 1 and ${poll["maxSelections"]} answers")
            }
            answers.firstOrNull { it !in choices }?.let { badRequest("INVALID_ANSWERS", "Unknown choice $it") }
        }
        state.pollResponses += mutableMapOf("userId" to user["id"], "responses" to responses, "comment" to body.so("comment"))
        Unit
    }

    route("POST", "v1/users/promo-code", auth = true) {
        val promo = usablePromo(body.s("promoCode"))
        @Suppress("UNCHECKED_CAST")
        val applied = user.getOrPut("appliedPromoCodes") { mutableListOf<String>() } as MutableList<String>
        if (promo.s("code") in applied) badRequest("PROMO_CODE_ALREADY_APPLIED", "${promo["code"]} was already applied")
        applied += promo.s("code")
        if (promo["kind"] == "freeTrial") user.increment("credits", promo.io("freeTrialCredits") ?: 0)
        promoJson(promo)
    }
}

private fun nowSeconds() = System.currentTimeMillis() / 1000

private fun monthsFromNow(months: Long) = Instant.now().atOffset(ZoneOffset.UTC).plusMonths(months).toInstant().toEpochMilli()

/** The signed-in user's subscription; a non-blank [id] must name it (by its id or Stripe id). */
private fun Call.subscription(id: String?): Obj {
    val subscription = user["subscription"] as Obj? ?: notFound("Subscription of", user.s("id"))
    if (id.isNullOrBlank() || id == subscription["id"] || id == subscription["stripeSubscriptionId"]) return subscription
    notFound("Subscription", id)
}

private fun Call.cancelPromoEligible(): Boolean {
    val subscription = user["subscription"] as Obj? ?: return false
    return subscription["status"] == "ACTIVE" && !subscription.b("cancelPromoUsed")
}

/** Epoch millis of the next charge: the trial's end, else the next monthly anniversary; none once canceled. */
private fun nextBill(subscription: Obj): Long? {
    if (subscription["status"] == "CANCELED" || subscription.l("canceledAt") > 0) return null
    if (subscription["status"] == "TRIALING") (subscription["trialEndDate"] as Number?)?.let { return it.toLong() * 1000 }
    val start = Instant.ofEpochSecond(subscription.l("startDate")).atOffset(ZoneOffset.UTC)
    val now = Instant.now()
    var months = 1L
    while (!start.plusMonths(months).toInstant().isAfter(now)) months++
    return start.plusMonths(months).toInstant().toEpochMilli()
}

/** The app's ApiSubscriptionStateValues: plan fields come from the plan (credits are the user's), dates are epoch milliseconds (kept here in seconds), price is in cents (the app divides it by 100; plans are in whole dollars). */
private fun Call.subscriptionJson(subscription: Obj): Map<String, Any?> {
    val plan = state.plan(subscription.s("planId"))
    return subscription.pick(
        "id", "stripeSubscriptionId", "startDate", "canceledAt", "status", "trialStartDate", "trialEndDate",
        "billingCyclesCount", "subscriptionType", "promotions",
    ) + plan.pick(
        "priceId", "stripePriceId", "productId", "stripeProductId", "maxRolloverCredits", "name", "description",
    ) + mapOf("price" to plan.i("price") * 100.0, "credits" to user["credits"], "balance" to user["credits"], "planCredits" to plan["credits"]) +
        listOf("startDate", "canceledAt", "trialStartDate", "trialEndDate").filter { subscription[it] != null }
            .associateWith { subscription.l(it) * 1000 }
}
