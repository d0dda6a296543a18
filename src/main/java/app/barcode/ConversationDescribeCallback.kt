/*
 * Receives the result of describing a conversation and ignores it.
 */
package app.barcode

import com.dranebex.core.models.KusResult

object ConversationDescribeCallback : (KusResult<Unit>) -> Unit {
    override fun invoke(kusResult: KusResult<Unit>) {

    }
}
