/*
 * Wraps one of three repositories in the public value field, and the constructor used decides
 * which one.
 */
package search

import app.repository.LinkedAccountRepository
import app.repository.PaymentRepository
import app.repository.WaitlistRepository

/**
 * Holds the repository the DI builds it over: the payment repository of the gift purchase, the
 * linked-account repository of the social connections, or the waitlist repository, which callers
 * cast value to.
 */
class ResultCallback private constructor(val value: Any) {
    constructor(paymentRepository: PaymentRepository) : this(value = paymentRepository)

    constructor(linkedAccountRepository: LinkedAccountRepository) : this(value = linkedAccountRepository)

    constructor(waitlistRepository: WaitlistRepository) : this(value = waitlistRepository)

    /**
     * Casts value and throws ClassCastException unless the holder was built from a
     * PaymentRepository. The linked-account getter works the same way. No getter covers the
     * waitlist case, so on such a holder both getters throw.
     */
    val paymentRepository: PaymentRepository
        get() = value as PaymentRepository

    val linkedAccountRepository: LinkedAccountRepository
        get() = value as LinkedAccountRepository
}
