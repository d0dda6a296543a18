/*
 * Declares a named resource with hooks for key, start, stop and release.
 */
package callbacks;

public interface KeyedResource {
    public String getName();

    public void getKey();

    public void onStop();

    public void onStart();

    public void onRelease();
}
