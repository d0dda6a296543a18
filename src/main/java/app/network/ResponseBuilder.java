/*
 * Chained setters that describe a request's response; capture records it once the fields are set.
 */
package app.network;

import java.util.HashMap;

public interface ResponseBuilder {

    ResponseBuilder setBody(String body);

    ResponseBuilder setHeaders(HashMap headers);

    void capture();

    ResponseBuilder setStatusCode(int statusCode);

    ResponseBuilder setDuration(double durationMs);
}
