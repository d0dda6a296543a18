/*
 * Chained setters that describe an outgoing request; build finishes it and returns a
 * ResponseBuilder for the reply.
 */
package app.network;

import androidx.annotation.NonNull;

import java.util.HashMap;

public interface RequestBuilder {
    RequestBuilder setBody(String body);

    RequestBuilder setHeaders(HashMap headers);

    @NonNull
    ResponseBuilder build();

    RequestBuilder setUrl(String url);

    RequestBuilder setMethod(String method);
}
