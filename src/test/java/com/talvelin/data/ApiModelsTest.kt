/*
 * Checks how the API models convert. The error body is read through the custom ApiErrorType
 * adapter factory, in both the object and the bare-string forms. Promo-code kinds map to their
 * domain variants, LastUpdate ages in seconds, and movie run times are parsed from an "h:mm"
 * string.
 */
package com.talvelin.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.talvelin.common.failure.ApiError
import com.talvelin.common.failure.ApiErrorType
import com.talvelin.data.remote.api.adapter.ApiErrorTypeAdapterFactory
import com.talvelin.data.remote.api.model.ApiMovieInfo
import com.talvelin.data.remote.api.model.ApiPromoCode
import com.talvelin.data.remote.api.model.ApiPromoCodeKind
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.domain.model.LastUpdate
import com.talvelin.domain.model.PromoCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiModelsTest {
    /**
     * The factory must be added for ApiError's mixed error list to be read.
     */
    private val moshi = Moshi.Builder().add(ApiErrorTypeAdapterFactory()).build()

    @Test
    fun errorBodyAsTheServerSendsItIsReadAndWrittenBack() {
        val adapter = moshi.adapter(ApiError::class.java)
        // The errors list mixes a typed object with a bare string.
        val body = """{"statusCode":400,"message":"Bad Request","errors":[{"type":"EMAIL_TAKEN","message":"Email in use"},"Password too short"]}"""

        val error = adapter.fromJson(body)!!

        assertEquals(400, error.statusCode)
        // a bare string in errors is an error of unknown type
        assertEquals(listOf(ApiErrorType("EMAIL_TAKEN", "Email in use"), ApiErrorType("unknown", "Password too short")), error.errors)
        // Writing the error out and reading it back must give an equal value, including the entry
        // of unknown type.
        assertEquals(error, adapter.fromJson(adapter.toJson(error)))
    }

    /**
     * Reading an error type that has no message must throw.
     */
    @Test(expected = JsonDataException::class)
    fun errorTypeWithoutMessageIsRefused() {
        moshi.adapter(ApiErrorType::class.java).fromJson("""{"type":"EMAIL_TAKEN"}""")
    }

    @Test
    fun promoCodeKindsMapToTheirDomainVariants() {
        // Only the kind varies between calls. 25, 3 and 50 are the values the assertions expect to
        // find in the domain objects.
        fun promo(kind: ApiPromoCodeKind?) = ApiPromoCode("promo_1", null, null, 25, kind, 3, 50, null, null, null, "Acme", null)

        assertEquals(PromoCode.GiftCard("promo_1", 25), promo(ApiPromoCodeKind.GIFT).toDomain())
        val corporate = promo(ApiPromoCodeKind.CORPORATE_DISCOUNT_OFF).toDomain() as PromoCode.CorporatePartnership
        assertEquals(3, corporate.durationInMonths)
        assertEquals(50, corporate.percentOff)
        assertEquals(0, (promo(ApiPromoCodeKind.FREE_TRIAL).toDomain() as PromoCode.FreeTrial).credits)
        // With no kind, the code maps to a plain Standard code that keeps only its id.
        assertEquals(PromoCode.Standard("promo_1"), promo(null).toDomain())
    }

    @Test
    fun lastUpdateAgesByTheGivenSeconds() {
        // 600 000 ms is 600 seconds before now.
        val tenMinutesAgo = LastUpdate("movies", System.currentTimeMillis() - 600_000)

        // 600 seconds is more than 60, so the update counts as older.
        assertTrue(tenMinutesAgo.isOlderThan(60))
        // 600 seconds is less than 3600, so it does not.
        assertFalse(tenMinutesAgo.isOlderThan(3600))
    }

    @Test
    fun aRunTimeWithAMissingOrNonNumericPartIsZeroMinutes() {
        fun movie(runTime: String) = ApiMovieInfo("m-1", null, "Title", null, runTime, null, null, null, null).toDomain(null)

        // One hour and 45 minutes give 60 + 45 = 105 minutes.
        assertEquals(105, movie("1:45").runTime)
        // A missing minutes part makes the whole run time 0, not 60.
        assertEquals(0, movie("1:").runTime)
        // Letters in either part also give 0.
        assertEquals(0, movie("1h:45m").runTime)
    }
}
