/*
 * Holds an optional domain name that Moshi reads from JSON.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusExternalDomain(val domainName: String?)
