/*
 * Interface exposing a list of names, a meta object, a string value and a next CursorStep.
 */
package app.model;

import java.util.List;

public interface Cursor2 {
    List<String> names();

    ay.i_2 meta();

    String getValue();

    CursorStep next();
}
