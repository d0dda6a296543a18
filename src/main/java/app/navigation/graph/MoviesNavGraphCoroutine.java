/*
 * A suspend lambda that, once launched, updates the scaffold of the logged-in app state for one
 * route and finishes without suspending. create copies the captured state and route into a fresh
 * instance bound to the new continuation. invoke builds that instance and runs invokeSuspend with
 * Unit, and invokeSuspend performs the single update.
 */
package app.navigation.graph;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import state.LoggedMainAppState;

@DebugMetadata(c = "com.talvelin.app.presentation.navigation.graphs.MoviesNavGraphKt$addMoviesNavGraph$1$5$1$1", f = "MoviesNavGraph.kt", l = {}, m = "invokeSuspend")
public final class MoviesNavGraphCoroutine extends SuspendLambda implements Function2 {
    public final LoggedMainAppState state;
    public final String route;

    public MoviesNavGraphCoroutine(LoggedMainAppState state, String route, Continuation<? super MoviesNavGraphCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.state = state;
        this.route = route;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoviesNavGraphCoroutine(this.state, this.route, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MoviesNavGraphCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Mask 28 sets bits 2 to 4, so the three false arguments are placeholders and the callee's
        // own defaults apply; only route and true are passed as given.
        LoggedMainAppState.updateScaffoldState$default(this.state, this.route, true, false, false, false, 28);
        return Unit.INSTANCE;
    }
}
