/*
 * Two currency kinds, serialized by name, so renaming a constant changes encoded data.
 */
package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable

@Serializable
enum class Currency {
    CREDIT, VIRTUAL
}
