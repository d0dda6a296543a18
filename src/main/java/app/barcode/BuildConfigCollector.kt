/*
 * For each non-null session from holder.source, compares a value derived from the id with
 * metadata.f. Only on a change does it replace that value and run the follow-up call. It then
 * writes the id, the email and a fixed "release" build config through fj.a_2. The collect keeps
 * the caller suspended while the flow emits.
 */
package app.barcode

import com.talvelin.domain.model.UserSession

class BuildConfigCollector(private val holder: ErrorReporter) {

    suspend fun buildConfig() {
        holder.source.getUserFlow().collect { userSession ->
            (userSession as UserSession?)?.let {
                val metadata = holder.logger.a.g.d
                val userId = xi.b_2.a(1024, it.id)
                // the user id is only stored again when it changed
                val changed = synchronized(metadata.f) {
                    if (userId == metadata.f.reference) {
                        false
                    } else {
                        metadata.f.set(userId, true)
                        true
                    }
                }
                if (changed) {
                    metadata.b.a(xi.h_2(metadata))
                }
                fj.a_2(holder.logger).apply {
                    a("talveLinUserId", it.id)
                    a("talveLinEmail", it.email)
                    a("buildConfig", "release")
                }
            }
        }
    }

}
