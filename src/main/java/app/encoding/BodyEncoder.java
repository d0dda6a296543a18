/*
 * Puts the body text unchanged into a freshly built RawBody; the private constructor leaves only
 * the static method.
 */
package app.encoding;

import app.payload.RawBody;

/**
 * Turns a captured request or response body into the message the capture events carry.
 */
public final class BodyEncoder {
    private BodyEncoder() {
    }

    public static RawBody encode(String body) {
        return RawBody.newBuilder().setText(body).build();
    }
}
