/*
 * Computes a seat size inside a coroutine from three captured widths, a further value read from
 * $measureScope and the column count of $seatingLayout, then passes the result to $seatSizeState.
 * The constructor captures the inputs, create copies them into a fresh instance for each start,
 * and invoke builds that instance and runs invokeSuspend at once. invokeSuspend has no suspension
 * point, so it finishes in one call and returns Unit.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating;

import j1.t1_2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingScreenKt$SelectSeatingScreenContent$2$2$1", f = "SelectSeatingScreen.kt", l = {}, m = "invokeSuspend")
public final class SelectSeatingContentCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final float $endWidth;
    public final s0.n_2 $measureScope;
    public final float $middleWidth;
    public final SelectSeatingUIState $seatingLayout;
    public final t1_2 $seatSizeState;
    public final float $startWidth;

    public SelectSeatingContentCoroutine(float f11, float f12, float f13, s0.n_2 measureScope, SelectSeatingUIState selectSeatingUIState, t1_2 seatSizeState, Continuation<? super SelectSeatingContentCoroutine> continuation) {
        // Arity 2 matches the two parameters of Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.$startWidth = f11;
        this.$middleWidth = f12;
        this.$endWidth = f13;
        this.$measureScope = measureScope;
        this.$seatingLayout = selectSeatingUIState;
        this.$seatSizeState = seatSizeState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SelectSeatingContentCoroutine(this.$startWidth, this.$middleWidth, this.$endWidth, this.$measureScope, this.$seatingLayout, this.$seatSizeState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The scope argument is only passed to create and never read, and the result is computed
        // by the new copy rather than by this object.
        return ((SelectSeatingContentCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows the failure if $result carries one; on a normal start it holds Unit and the
        // call returns.
        ResultKt.throwOnFailure($result);
        float usedWidth = this.$startWidth + this.$middleWidth + this.$endWidth;
        // Example: if d() returns 400 and the widths are 100, 50 and 50, the width left is 400 -
        // 200 - 8 = 192; with 4 columns the size is (192 - 32) / 4 = 40, and a fraction such as
        // 39.75 is truncated to 39 by the int cast.
        float availableWidth = this.$measureScope.d() - usedWidth - 8;
        // With zero columns the float division gives infinity or NaN, which the int cast turns
        // into Integer.MAX_VALUE or 0; when less than 8 per column remains, the size comes out
        // negative.
        int columnCount = this.$seatingLayout.getColumns();
        // seat size: remaining width minus 8 per column of spacing, shared by the columns
        this.$seatSizeState.s((int) ((availableWidth - columnCount * 8) / columnCount));
        return Unit.INSTANCE;
    }
}
