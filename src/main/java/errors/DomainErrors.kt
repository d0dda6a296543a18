/*
 * Namespace object for ServiceException, whose message comes from the ApiError and is null when
 * there is none.
 */
package errors

import com.talvelin.common.failure.ApiError

object DomainErrors {
    /**
     * The backend refused a check-in; [error] is what it said, for the screen to show.
     */
    class ServiceException(val error: ApiError?) : Exception(error?.message)
}
