/*
 * Wraps an onClick callback as a two-argument suspend lambda that, when run, calls onClick once
 * and completes with Unit without ever suspending. invoke builds a fresh copy through create,
 * holding the same onClick, and runs it immediately.
 */
package app.previews;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "LinkInlineSignupFields.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.stripe.android.link.ui.inline.LinkInlineSignupFieldsKt$LinkInlineSignupFields$5$2$1$1"
)
public final class LinkInlineSignupCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Function0<Unit> onClick;

  public LinkInlineSignupCollector(Function0<Unit> onClick, Continuation<? super LinkInlineSignupCollector> completion) {
    // The arity of 2 matches Function2; completion is the continuation handed on by create.
    super(2, (Continuation) completion);
    this.onClick = onClick;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Ignores value; the new lambda keeps only onClick, so each run starts from a clean copy.
    return (Continuation<Unit>) (Continuation) new LinkInlineSignupCollector(this.onClick, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // casting scope to CoroutineScope throws ClassCastException for any other argument type.
    return ((LinkInlineSignupCollector) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here, so onClick is not called.
    ResultKt.throwOnFailure(result);
    this.onClick.invoke();
    return Unit.INSTANCE;
  }
}
