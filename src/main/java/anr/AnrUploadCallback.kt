/*
 * Handles the reply to an ANR report send. The files of the reports it was given are deleted only
 * when the reply's c is null and its "success" value is true, so any other reply leaves them on
 * disk.
 */
package anr

import app.belvera.CrashReporter
import com.facebook.GraphRequest
import crash.CrashFiles
import crash.CrashReport
import v9.c0_2

class AnrUploadCallback(
    val reports: List<CrashReport>,
) : GraphRequest.b_2 {

    override fun b(response: c0_2) {
        if (CrashReporter.isGuarded(AnrReportCollector::class.java)) return
        try {
            with(response) {
                if (c != null) return
                val success = d?.d("success") ?: return
                if (success) {
                    for (it in reports) {
                        CrashFiles.deleteFile(it.filename)
                    }
                }
            }
        } catch (e: b40.b_2) {
            // a malformed response leaves the reports in place
        } catch (t: Throwable) {
            // Other failures are reported, not thrown back to the caller.
            CrashReporter.report(AnrReportCollector::class.java, t)
        }
    }
}
