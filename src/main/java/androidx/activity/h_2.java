/*
 * Dispatches a received context by kind: kind 0 passes it to ComponentActivity.b, and any other
 * kind casts the activity to q_2 and calls q_2.g.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.q_2;

public final class h_2 implements f.b_2 {

    public final int a; public final ComponentActivity b; public h_2(ComponentActivity activity, int kind) { this.a = kind; this.b = activity; }

    @Override
    public final void a(Context context) {

        int kind = this.a;
        ComponentActivity activity = this.b;

        switch (kind) {

            case 0: ComponentActivity.b(activity, context); return;

            // This cast throws ClassCastException if a non-zero kind is paired with an activity
            // that is not a q_2.
            default: q_2.g((q_2) activity, context); return;
        }
    }
}
