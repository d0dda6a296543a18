/*
 * A coroutine body that passes its resumed value to o_2.b and then calls l(false) on the captured
 * state, finishing without suspending. create makes a fresh instance bound to the same state for
 * each launch, and invoke builds that instance and runs it at once with the unit value as input.
 */
package app.address;

import hx.c0_2;
import hx.o_2;

import n00.e0_2;

import ux.p_2;

@nx.e_2(c = "com.talvelin.app.presentation.screens.account.profile.address.AddressScreenKt$AddressScreenContent$2$1$1$2$1", f = "AddressScreen.kt", l = {}, m = "invokeSuspend")
public final class AddressScreenSuspendLambda extends nx.i_2 implements p_2 {
    public final x1.i_2 $scrollState;

    public AddressScreenSuspendLambda(x1.i_2 screenState, lx.d_2<? super AddressScreenSuspendLambda> continuation) {
        super(2, (lx.d_2) continuation);
        this.$scrollState = screenState;
    }

    @Override
    public final lx.d_2<c0_2> create(Object obj, lx.d_2<?> continuation) {
        // Every launch gets its own instance sharing the same $scrollState, so the body can be
        // started more than once.
        return (lx.d_2<c0_2>) (lx.d_2) new AddressScreenSuspendLambda(this.$scrollState, (lx.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The e0_2 argument is only cast for create and is not kept.
        return ((AddressScreenSuspendLambda) create((e0_2) obj, (lx.d_2) continuation)).invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mx.a_2 coroutineSingletons = mx.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        this.$scrollState.l(false);
        return c0_2.a;
    }
}
