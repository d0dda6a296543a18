/*
 * Runs a coroutine body that reads the current MainViewState once from a Compose State and writes
 * the result to the activity's firstLaunch flag. create builds a fresh copy holding the same
 * activity and state for each new continuation. invoke chains create and invokeSuspend with Unit.
 * invokeSuspend does all the work without suspending.
 */
package com.talvelin.app.presentation;

import androidx.compose.runtime.State;

import app.base.ScreenState;
import app.home.MainViewState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Copies whether the main view state is still loading into the activity.
@DebugMetadata(c = "com.talvelin.app.presentation.MainActivity$onCreate$2$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class MainActivityLoadingCollector extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final MainActivity activity;
  public final State<MainViewState> stateFlow;

  public MainActivityLoadingCollector(MainActivity activity, State<MainViewState> stateFlow, Continuation<? super MainActivityLoadingCollector> continuation) {
    // Arity 2 matches Function2: a CoroutineScope and a Continuation.
    super(2, continuation);
    this.activity = activity;
    this.stateFlow = stateFlow;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation) (new MainActivityLoadingCollector(this.activity, this.stateFlow, continuation));
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((MainActivityLoadingCollector) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here, before the activity is touched.
    ResultKt.throwOnFailure(result);
    MainActivity mainActivity = this.activity;
    boolean loading;
    // Any screen state other than LOADING writes false, so the flag is actively cleared rather
    // than left as it was.
    if (((MainViewState) this.stateFlow.getValue()).state == ScreenState.LOADING) {
      loading = true;
    } else {
      loading = false;
    }

    mainActivity.firstLaunch = loading;
    // Returns Unit directly and never the suspended marker, so the body completes in a single
    // step.
    return Unit.INSTANCE;
  }
}
