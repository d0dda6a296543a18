/*
 * Acts as an uncaught-exception handler that saves a crash report only when some throwable in the
 * cause chain has a stack frame that ReportUtils marks as tracked, then passes the exception on to
 * the wrapped handler, if there is one. The companion's sendPendingReports reads the saved report
 * files, keeps the valid ones and sorts them. It uploads up to five under "crash_reports" and
 * hands those same reports to ReportUploadCallback, which deletes their files once the upload
 * succeeds.
 */
package app.crash

import crashreport.CrashReport
import crashreport.Logger
import crashreport.ReportFileFilter
import crashreport.ReportUtils
import java.io.File
import json.PayloadArray
import utility.Utility

class CrashReportHandler(@JvmField val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Set to true once any tracked frame is found, and it ends both loops.
        var stackTraceString = false
        var throwable: Throwable? = e
        var previousThrowable: Throwable? = null
        // look for a tracked stack frame anywhere in the cause chain
        while (throwable != null && (throwable !== previousThrowable)) {
            for (traceElement in throwable.stackTrace) {
                if (ReportUtils.isTracked(traceElement)) {
                    stackTraceString = true
                    break
                }
            }
            if (stackTraceString) break
            previousThrowable = throwable
            throwable = throwable.cause
        }

        if (stackTraceString) {
            Logger.record(e)

            val crashReport = CrashReport(e, CrashReport.Type.CrashReport)
            crashReport.save()
        }


        // This runs whether or not a report was saved, so the platform's normal crash handling
        // still happens.
        defaultHandler?.uncaughtException(t, e)

    }

    companion object {
        @JvmField
        var instance: CrashReportHandler? = null // instance of the crash report handler

        @JvmStatic
        fun sendPendingReports() {
            // When Utility reports restricted, nothing is read or sent.
            if (Utility.isRestricted()) return
            // fetch crash reports from client
            val directory = ReportUtils.getReportDirectory()
            // A null directory gives an empty array, so an empty payload is sent.
            val files = directory?.listFiles(ReportFileFilter(0)) ?: arrayOf<File>()

            val reports = ArrayList<CrashReport>(files.size)
            for (file in files) {
                reports.add(CrashReport(file))
            }

            val validReports = ArrayList<CrashReport>()
            for (report in reports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }

            // sort crash reports
            val sortedReports = validReports.sortedWith(SortingComparator(0))
            val params = PayloadArray() // request payload

            // Example: with 8 valid reports, only the first 5 after sorting are sent; with 3, all
            // 3 are sent.
            val reportCount = Math.min(sortedReports.size, 5)
            (0 until reportCount).forEach {
                params.put(sortedReports[it])
            }

            ReportUtils.sendReports(
                "crash_reports",
                params,
                ReportUploadCallback(sortedReports.take(reportCount))
            )
        }

    }

}
