/*
 * Translates an Android key event into an integer command by checking modifier groups in a fixed
 * order: the supplied predicate with Shift, the predicate alone, Ctrl, Shift alone, and finally no
 * modifier. Within the chosen group the key is matched against i1_2 constants, and the first match
 * decides the result.
 */
package app.ui.util;

import android.view.KeyEvent;

import app.ui.util.i1_2;
import app.ui.util.v0_2;
import h2.a_2;
import h2.b_2;
import h2.c_2;

/**
 * Maps a key event to a command code; 0 means no command.
 */
public final class DefaultKeyMapper implements KeyEventHandler {
    /**
     * Tested on every event wrapped in b_2; its answer decides the first two branches, so it
     * outranks the Ctrl and Shift checks below.
     */
    public final ux.l_2<b_2, Boolean> predicate;

    public DefaultKeyMapper(v0_2.a keyCodeMapping) {
        this.predicate = keyCodeMapping;
    }

    @Override
    public int mapKeyEvent(KeyEvent keyEvent) {
        // Predicate plus Shift is tried first so a shifted combination is not taken by the plain
        // predicate branch; only i1_2.g matches here and gives 47, while the plain predicate
        // branch maps i1_2.g to 46.
        if (predicate.invoke(new b_2(keyEvent)).booleanValue() && keyEvent.isShiftPressed()) {
            long keyCommand = c_2.f(keyEvent);
            if (a_2.a(keyCommand, i1_2.g)) {
                return 47;
            }
            return 0;
        } else if (predicate.invoke(new b_2(keyEvent)).booleanValue()) {
            long keyCommand = c_2.f(keyEvent);
            if (a_2.a(keyCommand, i1_2.b)) {
                return 17;
            } else if (a_2.a(keyCommand, i1_2.q)) {
                return 17;
            } else if (a_2.a(keyCommand, i1_2.d)) {
                return 18;
            } else if (a_2.a(keyCommand, i1_2.f)) {
                return 19;
            } else if (a_2.a(keyCommand, i1_2.a)) {
                return 26;
            } else if (a_2.a(keyCommand, i1_2.e)) {
                return 47;
            } else if (a_2.a(keyCommand, i1_2.g)) {
                return 46;
            }
            return 0;
        } else if (keyEvent.isCtrlPressed()) {
            return 0;
        } else if (keyEvent.isShiftPressed()) {
            long keyCommand = c_2.f(keyEvent);
            if (a_2.a(keyCommand, i1_2.i)) {
                return 27;
            } else if (a_2.a(keyCommand, i1_2.j)) {
                return 28;
            } else if (a_2.a(keyCommand, i1_2.k)) {
                return 29;
            } else if (a_2.a(keyCommand, i1_2.l)) {
                return 30;
            } else if (a_2.a(keyCommand, i1_2.m)) {
                return 31;
            } else if (a_2.a(keyCommand, i1_2.n)) {
                return 32;
            } else if (a_2.a(keyCommand, i1_2.o)) {
                return 39;
            } else if (a_2.a(keyCommand, i1_2.p)) {
                return 40;
            } else if (a_2.a(keyCommand, i1_2.q)) {
                return 18;
            }
            return 0;
        } else {
            // With no modifier, keys r through x are recognised as well as i through p; anything
            // unmatched falls through to 0.
            long keyCommand = c_2.f(keyEvent);
            if (a_2.a(keyCommand, i1_2.i)) {
                return 1;
            } else if (a_2.a(keyCommand, i1_2.j)) {
                return 2;
            } else if (a_2.a(keyCommand, i1_2.k)) {
                return 11;
            } else if (a_2.a(keyCommand, i1_2.l)) {
                return 12;
            } else if (a_2.a(keyCommand, i1_2.m)) {
                return 13;
            } else if (a_2.a(keyCommand, i1_2.n)) {
                return 14;
            } else if (a_2.a(keyCommand, i1_2.o)) {
                return 7;
            } else if (a_2.a(keyCommand, i1_2.p)) {
                return 8;
            } else if (a_2.a(keyCommand, i1_2.r)) {
                return 44;
            } else if (a_2.a(keyCommand, i1_2.s)) {
                return 20;
            } else if (a_2.a(keyCommand, i1_2.t)) {
                return 21;
            } else if (a_2.a(keyCommand, i1_2.u)) {
                return 18;
            } else if (a_2.a(keyCommand, i1_2.v)) {
                return 19;
            } else if (a_2.a(keyCommand, i1_2.w)) {
                return 17;
            } else if (a_2.a(keyCommand, i1_2.x)) {
                return 45;
            }
            return 0;
        }
    }
}
