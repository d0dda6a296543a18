/*
 * Null-object RequestBuilder: each setter ignores its argument and returns this, so chained calls
 * still work, and build hands back a new NoOpResponseBuilder.
 */
package app.ui.util;

import androidx.annotation.NonNull;

import app.network.RequestBuilder;
import app.network.ResponseBuilder;
import app.noop.NoOpResponseBuilder;

import java.util.HashMap;

/**
 * Request builder used while no recording session runs: nothing is captured, and build() hands
 * back a response builder that captures nothing either.
 */
public final class NoopRequestBuilder implements RequestBuilder {
    @Override
    public RequestBuilder setBody(String body) {
        return this;
    }

    @Override
    public RequestBuilder setHeaders(HashMap headers) {
        return this;
    }

    @NonNull
    @Override
    public ResponseBuilder build() {
        // A fresh instance comes back on every call, and nothing passed to the setters reaches it.
        return new NoOpResponseBuilder();
    }

    @Override
    public RequestBuilder setUrl(String url) {
        return this;
    }

    @Override
    public RequestBuilder setMethod(String method) {
        return this;
    }
}
