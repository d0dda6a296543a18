/*
 * Receives start and finish calls, plus results, errors and warnings as strings.
 */
package payments.setup;

public interface EventListener {
    void onStart();
    void onResult(String result);
    void onError(String message);
    void onWarning(String warning);
    void onFinish();
}
