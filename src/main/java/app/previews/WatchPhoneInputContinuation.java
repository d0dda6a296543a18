/*
 * Holds the state of one InlineSignupViewModel watchPhoneInput call between suspensions. On resume
 * it stores the result, sets the sign bit of label and re-enters InlineSignupViewModel.d.
 */
package app.previews;

import com.stripe.android.link.ui.inline.InlineSignupViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "com.stripe.android.link.ui.inline.InlineSignupViewModel",
		f = "InlineSignupViewModel.kt",
		l = 147,
		m = "watchPhoneInput"
)
public final class WatchPhoneInputContinuation extends ContinuationImpl {
	public InlineSignupViewModel spilledViewModel;
	public Object result;
	public int label;
	public final InlineSignupViewModel viewModel;

	public WatchPhoneInputContinuation(InlineSignupViewModel viewModel, Continuation<? super WatchPhoneInputContinuation> completion) {
		super ((Continuation) completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Object invokeSuspend(Object _result) {
		this.result = _result;
		this.label |= Integer.MIN_VALUE;
		// Passing this lets d read result and label from the same object that carried them across
		// the suspension.
		return InlineSignupViewModel.d(this.viewModel, this);
	}
}
