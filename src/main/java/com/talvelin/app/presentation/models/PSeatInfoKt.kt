/*
 * Maps seats between domain SeatInfo and PSeatInfo field by field, and encodes PSeatInfo as JSON
 * text.
 */
@file:JvmName("PSeatInfoKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.SeatInfo
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun PSeatInfo.toDomain(): SeatInfo {
    // These arguments are positional, so they rely on SeatInfo's parameter order.
    return SeatInfo (
        row, column, area, areaCategoryCode
    )
}

fun SeatInfo.toPresentation(): PSeatInfo {
    return PSeatInfo (
        row, column, area, areaCategoryCode
    )
}

fun PSeatInfo.toJson(): String {
    return Json.encodeToString(this)
}
