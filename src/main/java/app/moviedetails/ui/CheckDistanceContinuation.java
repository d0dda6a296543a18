/*
 * Holds the suspended state for a suspend function of TheaterDetailViewModel. The label field
 * records the resume point, result receives the value delivered on resumption, and viewModel keeps
 * a value across the suspension. When resumed, invokeSuspend re-enters checkWithinRange with this
 * object.
 */
package app.moviedetails.ui;

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel",
   f = "TheaterDetailViewModel.kt",
   l = {579},
   m = "checkDistanceFromTheater"
)
public final class CheckDistanceContinuation extends ContinuationImpl {
   public TheaterDetailViewModel viewModel;
   public Object result;
   public int label;
   public final TheaterDetailViewModel model;

   public CheckDistanceContinuation(TheaterDetailViewModel model, Continuation<? super CheckDistanceContinuation> $completion) {
      super((Continuation) $completion);
      this.model = model;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit lets checkWithinRange tell a resumption from a fresh call and reuse
      // this state.
      this.label |= Integer.MIN_VALUE;
      return TheaterDetailViewModel.checkWithinRange(model, this);
   }

}
