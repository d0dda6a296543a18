/*
 * Implements ResponseBuilder without holding any fields. Every setter returns the same builder, so
 * a chained call still runs to the end, and capture does nothing. Having no state, one instance
 * can serve any number of requests.
 */
package app.noop;

import app.network.ResponseBuilder;

import java.util.HashMap;

/**
 * Response builder for a request that is not captured: the setters keep nothing and capture()
 * sends nothing.
 */
public final class NoOpResponseBuilder implements ResponseBuilder {
    @Override
    public ResponseBuilder setBody(String body) {
        return this;
    }

    @Override
    public ResponseBuilder setHeaders(HashMap headers) {
        return this;
    }

    @Override
    public void capture() {
    }

    @Override
    public ResponseBuilder setStatusCode(int statusCode) {
        return this;
    }

    @Override
    public ResponseBuilder setDuration(double durationMs) {
        return this;
    }
}
