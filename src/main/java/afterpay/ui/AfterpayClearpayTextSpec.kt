/*
 * Defines a serializable form item holding one identifier, written under a fixed serial name
 * rather than the Kotlin class name.
 */
package afterpay.ui

import com.stripe.android.uicore.elements.IdentifierSpec
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If api_path is absent from the JSON, decoding uses the default.
 */
@Serializable
@SerialName("com.stripe.android.ui.core.elements.AfterpayClearpayTextSpec")
internal data class AfterpayClearpayTextSpec(
    @SerialName("api_path")
    val apiPath: IdentifierSpec = IdentifierSpec.a("afterpay_text")
) : FormItemSpec()
