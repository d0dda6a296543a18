package com.talvelin.data.remote.api.adapter

import com.talvelin.common.failure.ApiErrorType

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Provides a null-safe [ApiErrorTypeAdapter] for [ApiErrorType]; returns `null` for any other type.
 */
class ApiErrorTypeAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
    // Only an exact class match is handled. Any other type gets null, so Moshi tries the other
    // factories.
    if (type != ApiErrorType::class.java) return null
    // nullSafe maps JSON null to null before the adapter's own null check runs.
    return ApiErrorTypeAdapter().nullSafe()
  }
}
