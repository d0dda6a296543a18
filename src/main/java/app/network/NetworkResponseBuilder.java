package app.network;

import androidx.annotation.NonNull;

import com.bravemex.core.BraveMexCore;
import com.bravemex.core.EventType;

import app.encoding.BodyEncoder;
import app.log.PrefixLogger;
import app.payload.RawBody;
import app.proto.HttpMethod;
import app.proto.RequestLog;

import java.util.HashMap;
import java.util.Map;

/** A builder for network response messages. */
public final class NetworkResponseBuilder implements ResponseBuilder {
  @NonNull public final PrefixLogger logger = new PrefixLogger("response-builder");
  @NonNull public final String requestId;
  @NonNull public final BraveMexCore core;
  public final String url;
  @NonNull public final HttpMethod method;
  public String body;
  /**
   * 0 means no status was set; nextUrlCount counts it as a failure.
   */
  public int statusCode = 0;
  public double duration = 0;
  @NonNull public Map<String, String> headers = new HashMap<>();
  public boolean captured = false;

  public NetworkResponseBuilder(
      @NonNull String requestId, @NonNull HttpMethod method, @NonNull String url,
      @NonNull BraveMexCore core) {
    this.requestId = requestId;
    this.method = method;
    this.url = url;
    this.core = core;
  }

  /**
   * Sets the body of the response.
   *
   * @param body body of the response
   * @return the response builder
   */
  @Override
  @NonNull
  public ResponseBuilder setBody(String body) {
    // Bodies over the size limit are cut down to their first 1000 characters
    this.body =
        body.length() > 4096000
            ? body.substring(0, 1000)
                + "... BraveMex truncating to first 1000 characters. Keep data under 4MB to prevent truncation."
            : body;
    // Same 4,096,000-character limit and 1000-character cut as the request body.
    return this;
  }

  @Override
  @NonNull
  public ResponseBuilder setHeaders(HashMap headers) {
    // Keeps the caller's map itself; changes made before capture() are still copied in.
    this.headers = headers;
    return this;
  }

  /**
   * Builds the response event and hands it to the core.
   */
  @Override
  public void capture() {
    if (captured) {
      logger.warn("Response has already been captured, ignoring.");
      return;
    }

    // Set before the try, so a capture that fails is not retried.
    captured = true;

    try {
      // Data collection
      RequestLog.Builder builder = RequestLog.newBuilder();

      builder.setReqId(requestId);
      builder.setMethod(method);
      builder.setUrl(url);
      builder.setStatus(statusCode);
      builder.setDuration(duration);
      builder.mutableHeaders().putAll(headers);

      String body = this.body;

      if (body != null) {
        RawBody rawBody = BodyEncoder.encode(body);
        builder.setBody(rawBody);
      }

      // Only failures, meaning status 0 or 400 and above, carry a count; successes leave the field
      // unset.
      int count = nextUrlCount();
      if (count > 0) {
        builder.setCount(count);
      }

      core.addEvent(EventType.ResponseEvent, builder);
    } catch (Throwable e) {
      logger.error("Failed to capture network response", e);
    }
  }

  /**
   * Count which can be appended to a request log indicating the number of fetch requests to an URL
   * that ended with a failure status code.
   *
   * @return A count of the failed request or 0 if the fetch was not a failure.
   */
  public final int nextUrlCount() {
    // Determine if current request's status code represents a failure
    if (this.statusCode != 0 && this.statusCode < 400) {
      // No failure.
      return 0;
    }

    // Increment the count for the URL and return the incremented value.
    BraveMexCore core = this.core;
    // Counters are keyed by the URL's hashCode, so two URLs with equal hashes share one count.
    // Every call increments it: the third failed response to one URL returns 3.
    int hashCode = this.url.hashCode();
    // The map lives on the core and is shared by all response builders, so updates are made under
    // its lock to avoid lost increments.
    synchronized (core.failedRequestCounts) {
      Integer count = (Integer) core.failedRequestCounts.get(hashCode);
      Integer nextCount;
      if (count == null) {
        nextCount = 1;
      } else {
        nextCount = count.intValue() + 1;
      }
      core.failedRequestCounts.put(hashCode, nextCount);
      return nextCount;
    }
  }

  /**
   * Sets the status code of the response.
   *
   * @param statusCode status code of the response
   * @return the response builder
   */
  @Override
  @NonNull
  public ResponseBuilder setStatusCode(int statusCode) {
    // Any int is accepted; 0 and values of 400 or more count as failures in nextUrlCount.
    this.statusCode = statusCode;
    return this;
  }

  /**
   * Set the duration of the request's lifetime.
   *
   * @param durationMs request duration
   * @return the response builder
   */
  @Override
  @NonNull
  public ResponseBuilder setDuration(double durationMs) {
    // Zero is allowed, and NaN passes this check because comparisons with NaN are false.
    if (durationMs < 0) {
      throw new IllegalArgumentException("Duration cannot be negative.");
    }

    this.duration = durationMs;
    return this;
  }
}
