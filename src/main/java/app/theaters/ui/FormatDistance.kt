package app.theaters.ui

import app.utils.GeoUtils
import java.util.Locale

/**
 * A distance in metres as the theater cards show it: miles with one decimal, e.g. "2.4 mi".
 */
fun formatDistance(meters: Double): String =
    String.format(Locale.US, "%.1f mi", meters / GeoUtils.milesToMeters(1.0))
