/*
 * Runs a one-shot coroutine step that passes the movie id from the detail view model's state to a
 * callback and then resets that state. create builds a fresh copy bound to a new continuation, and
 * invoke runs that copy. invokeSuspend does the work without ever suspending and returns Unit.
 */
package com.talvelin.app.presentation.screens.movies.details;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        f = "MovieDetailScreen.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.talvelin.app.presentation.screens.movies.details.MovieDetailScreenKt$MovieDetailScreen$3$9"
)
public final class MovieDetailScreenSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieDetailViewModel viewModel;
    public final Function1<String, Unit> callback;

    public MovieDetailScreenSuspendLambda(Function1<? super String, Unit> callback, MovieDetailViewModel viewModel, Continuation completion) {
        // Arity 2 matches the Function2 shape of scope plus continuation. Narrowing the callback
        // to Function1<String, Unit> holds because a function accepting any supertype of String
        // accepts a String.
        super(2, completion);
        this.callback = (Function1<String, Unit>) callback;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return (Continuation) (new MovieDetailScreenSuspendLambda(callback, viewModel, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (Object) ((MovieDetailScreenSuspendLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the resumed result is a failure, before any state is read.
        ResultKt.throwOnFailure(result);

        String movieId = viewModel.getState().getMovieId();

        // The id is read before resetState runs, so the callback receives the value held in state
        // when this step starts.
        callback.invoke(movieId);
        viewModel.resetState();

        return Unit.INSTANCE;
    }
}
