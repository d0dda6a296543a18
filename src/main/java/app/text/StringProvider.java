/*
 * Contract for producing a display name from an Android Context.
 */
package app.text;

import android.content.Context;

public interface StringProvider {
    String resolveName(Context context);
}
