/*
 * Pairs a state value with a content lambda, both fixed at construction as public final fields.
 */
package app.ui.util;

import hx.c0_2;
import j1.j_2;
import q1.a_2;
import ux.q_2;
import v2.i_2;

public final class ContentHolder {
    public final i_2 state;
    public final q_2<String, j_2, Integer, c0_2> content;

    public ContentHolder(i_2 state, a_2 composableLambda) {
        this.state = state;
        this.content = composableLambda;
    }
}
