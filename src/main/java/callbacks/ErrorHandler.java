/*
 * Declares a serializable callback that receives a Throwable to handle.
 */
package callbacks;

import java.io.Serializable;

public interface ErrorHandler extends Serializable {
    public void handleError(Throwable throwable);
}
