/*
 * Reducer that replaces only the notifications count with the constructor value.
 */
package state

class NotificationsCountUpdate(private val notificationsCount: Int) : (LoggedViewState) -> LoggedViewState {

    override fun invoke(state: LoggedViewState): LoggedViewState = state.copy(notifications = notificationsCount)
}
