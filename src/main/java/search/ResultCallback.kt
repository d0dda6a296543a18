package search

import app.repository.LinkedAccountRepository
import app.repository.PaymentRepository

/**
 * Holds the repository the DI builds it over: the payment repository of the gift purchase, or the
 * linked-account repository of the social connections.
 */
class ResultCallback private constructor(private val value: Any) {
    constructor(paymentRepository: PaymentRepository) : this(value = paymentRepository)

    constructor(linkedAccountRepository: LinkedAccountRepository) : this(value = linkedAccountRepository)

    val paymentRepository: PaymentRepository
        get() = value as PaymentRepository

    val linkedAccountRepository: LinkedAccountRepository
        get() = value as LinkedAccountRepository
}
