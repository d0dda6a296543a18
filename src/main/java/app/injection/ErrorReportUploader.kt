/*
 * When f receives true, and o0_2.c() holds while i0_2.z() does not, collects report files from a
 * directory and keeps only the complete ones. It then passes the first 1000 of them to a call
 * under the name "error_reports". b ignores its argument.
 */
package app.injection

import pj.a_2
import ka.i0_2
import ka.m_2
import v9.o0_2
import v9.v_2
import java.io.File
import java.util.ArrayList

class ErrorReportUploader : m_2.a_2, a_2.a_3 {

    override fun b(value: pj.b_2) {
    }

    override fun f(enabled: Boolean) {
        if (enabled) {
            val instance = v_2.a
            if (o0_2.c() && !i0_2.z()) {
                val reportDir = ma.g_2.b()
                // A missing directory or a failed listing yields an empty array, so only an empty
                // batch is passed on.
                val files: Array<File> = if (reportDir == null) arrayOf() else reportDir.listFiles(qa.c_2()) ?: arrayOf()
                val list = ArrayList<qa.a_2>()
                // Only reports that carry both parts are uploaded
                for (file in files) {
                    val report = qa.a_2(file)
                    if (report.b != null && report.c != null) {
                        list.add(report)
                    }
                }
                ix.s_2.Q(list, g4.d_2(1))
                val reportArray = b40.a_2()
                for (i in 0 until list.size) {
                    // Indexes from 1000 up are skipped, so at most 1000 reports are added.
                    if (i >= 1000) continue
                    reportArray.A(list[i])
                }
                ma.g_2.f("error_reports", reportArray, qa.b_2(list))
            }
        }
    }

    companion object {
        @JvmStatic
        fun actionName(i: Int): String {
            // Codes 1 to 3 map to action names; any other int gives the literal text "null".
            return if (i == 1) "INITIALIZE" else if (i == 2) "SWITCH_TO_SOURCE_SERVICE" else if (i == 3) "DECODE_DATA" else "null"
        }

        @JvmStatic
        fun wrap(component: AppComponent, i: Int): nw.f_2<Any> {
            return nw.c_2.b(AppComponent.BindingProvider(component, i))
        }
    }
}
