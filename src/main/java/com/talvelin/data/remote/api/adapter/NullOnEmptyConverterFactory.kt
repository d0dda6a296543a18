package com.talvelin.data.remote.api.adapter

import retrofit2.Converter
import retrofit2.Retrofit

import java.lang.reflect.Type

import okhttp3.ResponseBody

/**
 * Factory class for creating [Converter] instances that handles empty responses by returning `null`.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

    /**
     * This factory returns a converter for every type. The converters after it are reached only
     * through nextResponseBodyConverter.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The lambda defers looking up the next converter until a body is non-empty. Passing this
        // makes Retrofit skip this factory, which avoids recursion.
        return NullOnEmptyConverter { retrofit.nextResponseBodyConverter<Any>(this, type, annotations) }
    }

    /**
     * [Converter] for converting a [ResponseBody] to an object of type [T].
     * If the response body is empty, this converter returns `null` instead of attempting to
     * parse it and potentially throwing an exception.
     *
     * @param delegate Supplies the next [Converter], looked up only for non-empty bodies.
     */
    private class NullOnEmptyConverter<T>(
        private val delegate: () -> Converter<ResponseBody, T>
    ) : Converter<ResponseBody, T?> {
        override fun convert(value: ResponseBody): T? {
            // Only a declared length of zero counts as empty. An unknown length of -1 still goes
            // to the delegate.
            if (value.contentLength() == 0L) return null
            return delegate().convert(value)
        }
    }
}
