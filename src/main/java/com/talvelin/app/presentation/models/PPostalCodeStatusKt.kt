/*
 * Maps each domain postal code status onto its matching presentation object.
 */
@file:JvmName("PPostalCodeStatusKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.PostalCodeStatus

/**
 * The when has no else branch, so any new status fails to compile until it is mapped.
 */
fun PostalCodeStatus.toPresentation(): PPostalCodeStatus = when (this) {
    PostalCodeStatus.ENABLED -> PPostalCodeStatus.Enabled
    PostalCodeStatus.DISABLED -> PPostalCodeStatus.Disabled
    PostalCodeStatus.UNKNOWN -> PPostalCodeStatus.Unknown
}
