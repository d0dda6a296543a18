/*
 * Keeps the resume point for validateCardAndPromoCode. Each resumption stores the outcome, marks
 * label and calls validateCardAndPromoCode again with this object. That function then reads
 * result, label and ref to carry on. The file-level suppression lets this class extend the
 * internal ContinuationImpl and use Ref.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation used to resume `validateCardAndPromoCode` after a suspension point.
 */
private class ValidateCardAndPromoCodeContinuation(
    private val model: SelectSubscriptionViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    private var result: Any? = null
    private var label = 0

    // Local kept across the suspension point
    private var ref: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(outcome: Any?): Any? {
        this.result = outcome
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 1
        // becomes 0x80000001.
        label = label or Int.MIN_VALUE
        return SelectSubscriptionViewModel.validateCardAndPromoCode(model, null, null, this)
    }
}
