/*
 * Decodes knowledge-base articles and categories from JSON:API documents. Each method reads the
 * raw JSON, unwraps the envelope with the base-model adapter, decodes the resource attributes with
 * the plain model adapter and copies the envelope id onto the result. A category also resolves its
 * subcategories and articles from the included list. A single result keeps the whole raw document.
 */
package com.dranebex.core.adapters.moshi.kb

import com.dranebex.core.models.KusArrayBaseModel
import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Knowledge-base documents: ids come from the envelopes, a category's subcategories and articles
 * from the included resources. Attributes without an envelope are read as they are.
 */
internal class KusKbJsonAdapter {

    @FromJson
    fun articleFromJson(
        jsonReader: JsonReader,
        kusArticleAdapter: JsonAdapter<KusKbArticle>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): KusKbArticle? {
        val rawJson = jsonReader.readJsonValue()
        // A map with a data key counts as an envelope. A value that is not a map, has no data key,
        // or whose data decodes to null is decoded as bare article attributes.
        val model = (rawJson as? Map<*, *>)?.get("data")?.let { kusObjectBaseModelAdapter.fromJsonValue(rawJson)?.data }
            ?: return kusArticleAdapter.fromJsonValue(rawJson)
        return article(model, kusArticleAdapter)?.apply { this.rawJson = rawJson }
    }

    @FromJson
    fun articlesFromJson(
        jsonReader: JsonReader,
        kusArticleAdapter: JsonAdapter<KusKbArticle>,
        kusArrayBaseModelAdapter: JsonAdapter<KusArrayBaseModel>
    ): List<KusKbArticle> =
        kusArrayBaseModelAdapter.fromJson(jsonReader)?.data.orEmpty()
            .filter { it.type == KusModelType.KB_ARTICLE }
            .mapNotNull { article(it, kusArticleAdapter) }

    @FromJson
    fun categoryFromJson(
        jsonReader: JsonReader,
        kusCategoryAdapter: JsonAdapter<KusKbCategory>,
        kusArticleAdapter: JsonAdapter<KusKbArticle>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): KusKbCategory? {
        val rawJson = jsonReader.readJsonValue()
        val document = kusObjectBaseModelAdapter.fromJsonValue(rawJson)
        // Unlike articleFromJson, this reads the document through the envelope adapter first. Any
        // document whose data decodes to null is read as bare category attributes.
        val model = document?.data ?: return kusCategoryAdapter.fromJsonValue(rawJson)
        val included = document.included.orEmpty()
        return category(model, kusCategoryAdapter)?.apply {
            this.rawJson = rawJson
            // Only included resources this category lists, in its order
            subcategories = categoryPositions.mapNotNull { id ->
                included.find { it.type == KusModelType.KB_CATEGORY && it.id == id }
                    ?.let { category(it, kusCategoryAdapter) }
            }
            // Ids missing from included are skipped, e.g. positions [a, b] with only b included
            // give one article.
            articles = positions.mapNotNull { id ->
                included.find { it.type == KusModelType.KB_ARTICLE && it.id == id }
                    ?.let { article(it, kusArticleAdapter) }
            }
        }
    }

    /**
     * The id sits on the envelope, so it is set after decoding. Null attributes give a null
     * article.
     */
    private fun article(model: KusModel, adapter: JsonAdapter<KusKbArticle>): KusKbArticle? =
        adapter.fromJsonValue(model.attributes)?.apply { id = model.id }

    private fun category(model: KusModel, adapter: JsonAdapter<KusKbCategory>): KusKbCategory? =
        adapter.fromJsonValue(model.attributes)?.apply { id = model.id }
}
