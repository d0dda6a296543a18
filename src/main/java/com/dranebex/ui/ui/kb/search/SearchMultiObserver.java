/*
 * A LiveData observer whose one Object field holds a callback or a chat app-bar binding, depending
 * on kind; onChanged casts that field to match kind before forwarding the value.
 */
package com.dranebex.ui.ui.kb.search;

import androidx.lifecycle.Observer;

import com.dranebex.ui.databinding.KusAppbarChatBinding;
import com.dranebex.ui.ui.chat.KusChatFragment;
import com.dranebex.ui.utils.extensions.KusLiveDataExtensionsKt;

import ux.Function1;

public final class SearchMultiObserver implements Observer {

    public final int kind;
    /**
     * Its runtime type must fit kind: Function1 for 0 and 1, KusAppbarChatBinding for any other,
     * or onChanged throws ClassCastException.
     */
    public final Object a;

    public SearchMultiObserver(int kind, Object a) {
        this.kind = kind;
        this.a = a;
    }

    @Override
    public final void onChanged(final Object p0) {
        // kind selects which target receives the value
        switch (this.kind) {
            case 0:
                KusKbSearchFragment.invokeNoResultObserver((Function1) this.a, p0);
                break;
            case 1:
                KusLiveDataExtensionsKt.emitEighth((Function1) this.a, p0);
                break;
            // Here the emitted value must be a Boolean, or the cast fails.
            default:
                KusChatFragment.setEndChatVisible((KusAppbarChatBinding) this.a, (Boolean) p0);
                break;
        }
    }
}
