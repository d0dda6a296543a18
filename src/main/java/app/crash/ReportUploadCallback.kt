/*
 * Deletes the files of the uploaded crash reports, but only when the response has no error and its
 * JSON sets success to true; otherwise the files stay on disk.
 */
package app.crash

import com.facebook.GraphRequest
import crashreport.CrashReport
import crashreport.ReportUtils
import graph.GraphResult
import json.JsonException

// callback after upload
class ReportUploadCallback(@JvmField val reports: List<CrashReport>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResult) {
        try {
            // A missing JSON object makes the check false, and a JsonException is swallowed, so
            // the files are kept in both cases.
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                for (report in reports) {
                    ReportUtils.deleteFile(report.file)
                }
            }
        } catch (e: JsonException) {
        }
    }

}
