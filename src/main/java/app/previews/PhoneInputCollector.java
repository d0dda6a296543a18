/*
 * Turns each phone value into a Boolean. create stores the value in phone, and invoke casts it to
 * String and runs the body at once. The body returns true only when phone is non-null and
 * p_2.e0(phone) is false.
 */
package app.previews;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.model.p_2;

@DebugMetadata(
		c = "com.stripe.android.link.ui.inline.InlineSignupViewModel$watchPhoneInput$2",
		f = "InlineSignupViewModel.kt",
		l = {},
		m = "invokeSuspend"
)
public final class PhoneInputCollector extends SuspendLambda implements Function2 {
	public Object phone;

	public PhoneInputCollector(Continuation<? super PhoneInputCollector> completion) {
		super(2, (Continuation) completion);
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		PhoneInputCollector collector = new PhoneInputCollector((Continuation) completion);
		collector.phone = value;
		return (Continuation<Unit>) (Continuation) collector;
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		// A non-String value fails the cast with ClassCastException before create runs.
		return ((PhoneInputCollector) (Object) this.create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		String phone = (String) this.phone;
		// A null phone yields false without calling e0; the result is boxed to Boolean.
		return !(phone == null || p_2.e0(phone));
	}
}
