/*
 * Checks a minLines and maxLines pair and, as a shared singleton, supplies a new TreeSet through g
 * and, through j, an lk.b_2 built from what scopedViewModel.a returns for lk.a_2.class.
 */
package app.ui.util;

import media.util.q_2;
import cd.d_2;
import qi.e_2;
import qi.y_2;
import java.util.TreeSet;

public final class TextLinesFactory implements q_2, e_2 {
    public static final TextLinesFactory INSTANCE = new TextLinesFactory();

    /**
     * Both values must be at least 1 and minLines may not exceed maxLines, e.g. (0, 3) fails the
     * first check and (4, 2) the second, each with an IllegalArgumentException naming both values;
     * (2, 2) passes.
     */
    public static final void validateLineRange(int minLines, int maxLines) {
        boolean positive = false;
        if (minLines > 0 && maxLines > 0) {
            positive = true;
        }
        if ((positive ? 1 : 0) == 0) {
            StringBuilder sb = new StringBuilder("both minLines ");
            sb.append(minLines);
            sb.append(" and maxLines ");
            sb.append(maxLines);
            sb.append(" must be greater than zero");
            throw new IllegalArgumentException(sb.toString().toString());
        } else if ((minLines > maxLines ? 0 : 1) == 0) {
            String message = d_2.e("minLines ", minLines, " must be less than or equal to maxLines ", maxLines);
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public Object g() {
        // Each call returns a new, empty TreeSet using natural ordering.
        return new TreeSet();
    }

    @Override
    public Object j(y_2 scopedViewModel) {
        return new lk.b_2(scopedViewModel.a(lk.a_2.class));
    }
}
