/*
 * Result callback that passes each delivered result to whatever Function1 the shared ComposeState
 * holds at delivery time.
 */
package activity;

import functions.Function1;

import result.ResultCallback;

import runtime.ComposeState;

public final class AccountEvent implements ResultCallback {
    public final ComposeState state;

    public AccountEvent(ComposeState state) {
        this.state = state;
    }

    @Override
    public final void onResult(Object obj) {
        ((Function1) this.state.getValue()).invoke(obj);
    }
}
