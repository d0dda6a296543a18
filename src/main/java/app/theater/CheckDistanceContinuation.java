/*
 * Resume frame for a suspend method of MovieDetailViewModel. Each resume stores the incoming
 * result, flags the frame as resumed, and calls MovieDetailViewModel.updateTheaterRangeFlag again
 * with the same view model and this frame, so the method continues from its saved point.
 */
package app.theater;

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel", f = "MovieDetailViewModel.kt", l = {559}, m = "checkDistanceFromTheater")
public final class CheckDistanceContinuation extends ContinuationImpl {
    public Object result;
    // The sign bit marks a resume, and the lower bits are left for the method's own state.
    public int resumeFlags;
    public MovieDetailViewModel viewModelRef;
    public final MovieDetailViewModel viewModel;

    public CheckDistanceContinuation(MovieDetailViewModel movieDetailViewModel, Continuation<? super CheckDistanceContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = movieDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed before re-entering the suspend function.
        this.resumeFlags |= Integer.MIN_VALUE;
        return MovieDetailViewModel.updateTheaterRangeFlag(this.viewModel, this);
    }
}
