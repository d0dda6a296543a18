/*
 * Holds the state of one InlineSignupViewModel lookupConsumerEmail call across suspension. The
 * spilled view model, the email, the result and the label all live here between resumes.
 */
package app.previews;

import com.stripe.android.link.ui.inline.InlineSignupViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "com.stripe.android.link.ui.inline.InlineSignupViewModel",
		f = "InlineSignupViewModel.kt",
		l = 215,
		m = "lookupConsumerEmail"
)
public final class LookupConsumerEmailContinuation extends ContinuationImpl {
	public InlineSignupViewModel spilledViewModel;
	public String email;
	public Object result;
	public int label;
	public final InlineSignupViewModel viewModel;

	public LookupConsumerEmailContinuation(InlineSignupViewModel viewModel, Continuation<? super LookupConsumerEmailContinuation> completion) {
		super ((Continuation) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object _result) {
		this.result = _result;
		// Sets only the sign bit, leaving the other 31 bits unchanged: a label of 1 becomes
		// Integer.MIN_VALUE + 1, before b is re-entered with this object.
		this.label |= Integer.MIN_VALUE;
		return InlineSignupViewModel.b(this.viewModel, null, this);
	}
}
