/*
 * Distance helpers and a show-time formatter. distance applies the haversine formula on a sphere
 * of radius 6,371 km, and distanceBetween and milesToMeters convert with the international mile of
 * 1609.344 m.
 */
package app.utils

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeoUtils {
    private const val EARTH_RADIUS_METERS = 6_371_000.0
    private const val METERS_PER_MILE = 1609.344

    /**
     * Great-circle distance in metres between two points given in degrees (haversine).
     */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        // a is the haversine of the central angle; e.g. two points one degree of latitude apart on
        // one meridian give about 111,195 m.
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a))
    }

    /**
     * A showing's "date time" text (e.g. "2026-12-16 07:30 PM") as the ticket shows it; other
     * text is shown as it is.
     */
    fun formatShowTime(showTime: String): String =
        runCatching {
            // !! turns a null parse into an exception, so runCatching returns the input; the
            // output is in English because both formats use Locale.US.
            val date = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).parse(showTime)!!
            SimpleDateFormat("EEE, MMM d 'at' h:mm a", Locale.US).format(date)
        }.getOrDefault(showTime)

    /**
     * The same distance in miles, as the map's info windows show it.
     */
    fun distanceBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double =
        distance(lat1, lon1, lat2, lon2) / METERS_PER_MILE

    /**
     * The settings give distance ranges in miles; the distances above are in metres.
     */
    fun milesToMeters(miles: Double): Double = miles * METERS_PER_MILE
}
