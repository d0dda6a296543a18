/*
 * Launcher that hands every launch to the launcher currently stored in the given
 * ReservationItemRow. It fails with IllegalStateException while that field is null and refuses
 * direct unregistering.
 */
package activity;

import contract.ResultContract;

import core.Unit;

import result.Launcher;

import runtime.ComposeState;
import runtime.State;

public final class ResultLauncher<I, O> extends Launcher<I> {
    public final ReservationItemRow<I> holder;
    public final ComposeState<ResultContract<I, O>> contractState;

    public ResultLauncher(ReservationItemRow recyclerViewHolder, State rememberUpdatedState) {
        this.holder = recyclerViewHolder;
        this.contractState = rememberUpdatedState;
    }

    @Override
    public final void launch(I input, androidx.core.app.c_2.a_2 options) {
        Unit unit = null;
        // The row's field is read on each call, so a launcher assigned after construction is
        // picked up.
        Launcher<I> launcher = this.holder.launcher;
        if (launcher != null) {
            launcher.launch(input, options);
            // unit stays null only when no launcher was present, which turns that case into the
            // exception below.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }

    @Override
    public final void unregister() {
        // Always throws: this launcher cannot be unregistered through this method.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
