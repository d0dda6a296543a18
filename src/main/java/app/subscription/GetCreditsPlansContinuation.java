/*
 * Keeps the suspended state of EligiblePlansFetcher.loadEligiblePlans: label tracks the resume
 * point, result holds the value passed on resumption, and savedValue and savedInt carry locals
 * across suspension points. On resumption, invokeSuspend calls loadEligiblePlans again with this
 * continuation.
 */
package app.subscription;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.talvelin.domain.usecase.GetCreditsPlansFilterByUserAvailableCredits",
   f = "GetCreditsPlansFilterByUserAvailableCredits.kt",
   l = {12, 13},
   m = "invoke"
)
public final class GetCreditsPlansContinuation extends ContinuationImpl {
    public Object savedValue;
    public int savedInt;
    public Object result;
    public int label;
    public final EligiblePlansFetcher useCase;

    public GetCreditsPlansContinuation(EligiblePlansFetcher useCase, Continuation<? super GetCreditsPlansContinuation> $completion) {
        super((Continuation) $completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumption, so loadEligiblePlans continues from label instead of
        // starting over.
        label |= Integer.MIN_VALUE;
        return useCase.loadEligiblePlans(0,this);
    }
}
