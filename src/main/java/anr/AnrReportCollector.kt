/*
 * Reads saved ANR reports from the report directory, keeps the valid ones and sorts them with
 * CrashReport's own ordering. It adds the first five to one batch and sends that batch under
 * "anr_reports". The same five go to AnrUploadCallback, which decides whether their files are
 * deleted.
 */
package anr

import app.belvera.CrashReporter
import crash.CrashFiles
import crash.CrashReport
import crash.ReportFileFilter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import util.CurrentSystem

internal object AnrReportCollector {
    private val collecting = AtomicBoolean(false)

    /**
     * Uploads up to five valid ANR reports found in the report directory.
     */
    @JvmStatic
    fun uploadPendingReports() {
        if (CrashReporter.isGuarded(AnrReportCollector::class.java)) return
        try {
            if (CurrentSystem.isRestricted()) return
            // A missing directory gives an empty list, yet sendReports is still called with an
            // empty batch.
            val reports = (CrashFiles.getReportDirectory()?.listFiles(ReportFileFilter()) ?: emptyArray<File>())
                .map { file ->
                    CrashReport(file)
                }
                .filter { it.isValid() }
                .sortedWith { first, second -> first.compareTo(second) }

            val upload = b40.a_2()
            // For example, 8 valid reports give min(8, 5) = 5, so three stay on disk for a later
            // call.
            reports.take(min(reports.size, 5)).forEach {
                upload.A(it)
            }

            CrashFiles.sendReports(
                "anr_reports",
                upload,
                AnrUploadCallback(reports.take(min(reports.size, 5)))
            )
        } catch (t: Throwable) {
            // Failures go to the crash reporter, not to the caller.
            CrashReporter.report(AnrReportCollector::class.java, t)
        }
    }
}
