package com.dranebex.core.models.kb

/**
 * Settings of one knowledge base: where its articles are published.
 */
internal data class KusKnowledgeBaseConfig(
    val id: String,
    val defaultLang: String? = null,
    val subdomain: String? = null,
    val domain: KusExternalDomain? = null,
) {
    // Where the knowledge base's pages are served, under its subdomain
    val baseUrl: String get() = com.dranebex.core.DranebexCore.kbBaseUrl(subdomain)
}
