/*
 * Maps each user session to a Boolean: true when it is null and false when a session exists.
 */
package app.home

import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

class SessionMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UserSession?>{
    override suspend fun emit(value: UserSession?) {
        downstream.emit(value == null)
    }

}
