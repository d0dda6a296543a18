/*
 * Collects the details of one outgoing HTTP request through chained setters and, on build, turns
 * them into a FetchRequest event handed to BraveMexCore. build then returns a
 * NetworkResponseBuilder carrying the same request id, method and URL so the matching response can
 * be recorded, while a repeated or failing build yields a NoOpResponseBuilder instead. setUrl must
 * be called before build, while the method defaults to GET and the body to an empty string.
 */
package app.network;

import androidx.annotation.NonNull;

import app.noop.NoOpResponseBuilder;

import com.bravemex.core.BraveMexCore;
import com.bravemex.core.EventType;

import app.encoding.BodyEncoder;
import app.log.PrefixLogger;
import app.payload.RawBody;
import app.proto.FetchRequest;
import app.proto.HttpMethod;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class NetworkRequestBuilder implements RequestBuilder {
  @NonNull public final PrefixLogger logger = new PrefixLogger("request-builder");
  @NonNull public final String requestId;
  @NonNull public final BraveMexCore core;
  public String url;
  /**
   * Bodies longer than 4,096,000 characters are stored as their first 1000 characters followed by
   * a notice, so a 5,000,000-character body keeps only 1000 characters plus that suffix.
   */
  public String body = "";
  @NonNull public HttpMethod method = HttpMethod.GET;
  @NonNull public Map<String, String> headers = new HashMap<>();
  /**
   * Set by the first build that passes URL validation; every later build is turned away.
   */
  public boolean captured = false;

  public NetworkRequestBuilder(@NonNull BraveMexCore core, @NonNull String requestId) {
    this.requestId = requestId;
    this.core = core;
  }

  /**
   * Sets the body of the request.
   *
   * @param body body of the request
   */
  @Override
  @NonNull
  public RequestBuilder setBody(String body) {
    // Bodies over the size limit are cut down to their first 1000 characters
    this.body =
        body.length() > 4096000
            ? body.substring(0, 1000)
                + "... BraveMex truncating to first 1000 characters. Keep data under 4MB to prevent truncation."
            : body;
    return this;
  }

  @Override
  @NonNull
  public RequestBuilder setHeaders(HashMap headers) {
    // Keeps a reference to the caller's map rather than a copy, so changes made to that map before
    // build still reach the captured headers.
    this.headers = headers;
    return this;
  }

  /**
   * Captures the request and returns a response builder.
   *
   * @return a builder for the matching response
   */
  @Override
  @NonNull
  public ResponseBuilder build() {
    BraveMexCore core = this.core;
    String requestId = this.requestId;
    String url = this.url;

    // Input Validation
    Objects.requireNonNull(url);
    // Validation runs before the captured check, so a build that fails here leaves the builder
    // unmarked and can be retried after setUrl.
    if (url.equals("")) {
      throw new IllegalArgumentException("URL must not be empty.");
    }

    // A second build sends no second event and hands back a NoOpResponseBuilder.
    if (captured) {
      logger.warn("Request has already been captured, ignoring.");
      // Retuning NoOpResponseBuilder if request is captured more than once
      return new NoOpResponseBuilder();
    }

    // Marked before data collection, so even a build that fails inside the try counts as captured.
    captured = true;

    try {
      // Data collection
      FetchRequest.Builder builder = FetchRequest.newBuilder();

      builder.setReqId(requestId);
      builder.setUrl(this.url);
      builder.setMethod(this.method);

      builder.mutableHeaders().putAll(this.headers);

      String body = this.body;

      if (body != null) {
        RawBody rawBody = BodyEncoder.encode(body);
        builder.setBody(rawBody);
      }
      core.addEvent(EventType.RequestEvent, builder);
      // The response builder gets the same request id, method and URL so its response event can be
      // matched to this request.
      return new NetworkResponseBuilder(requestId, method, url, core);
    } catch (Throwable e) {
      // Any throwable from encoding or the core is logged and swallowed, so the caller still gets
      // a builder it can call.
      logger.error("Failed to capture network request", e);
      return new NoOpResponseBuilder();
    }
  }

  /**
   * Sets the url of the request.
   */
  @Override
  @NonNull
  public RequestBuilder setUrl(@NonNull String url) {
    // Rejects an empty URL here as well as in build; a URL that is never set stays null and fails
    // build's null check instead.
    if (url.equals("")) {
      throw new IllegalArgumentException("URL must not be empty.");
    }
    this.url = url;
    return this;
  }

  /**
   * Sets the method of the request.
   *
   * @param methodName method of the request (e.g. GET, PUT (string))
   */
  @Override
  @NonNull
  public RequestBuilder setMethod(@NonNull String methodName) {
    java.util.Objects.requireNonNull(methodName);

    // Matching is case-insensitive, so "post" becomes POST; an unknown name such as "FETCH" throws
    // and leaves the previous method in place.
    switch (methodName.toUpperCase()) {
      case "OPTIONS":
        this.method = HttpMethod.OPTIONS;
        break;
      case "GET":
        this.method = HttpMethod.GET;
        break;
      case "HEAD":
        this.method = HttpMethod.HEAD;
        break;
      case "POST":
        this.method = HttpMethod.POST;
        break;
      case "PUT":
        this.method = HttpMethod.PUT;
        break;
      case "DELETE":
        this.method = HttpMethod.DELETE;
        break;
      case "TRACE":
        this.method = HttpMethod.TRACE;
        break;
      case "CONNECT":
        this.method = HttpMethod.CONNECT;
        break;
      case "PATCH":
        this.method = HttpMethod.PATCH;
        break;
      default:
        throw new IllegalArgumentException("Unknown request method " + methodName + ".");
    }
    return this;
  }

}
