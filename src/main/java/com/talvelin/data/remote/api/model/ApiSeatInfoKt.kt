/*
 * Copies the same four seat fields between domain SeatInfo and ApiSeatInfo, in both directions.
 */
@file:JvmName("ApiSeatInfoKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.SeatInfo

@Keep
fun SeatInfo.toApi() = ApiSeatInfo(row, column, area, areaCategoryCode)

@Keep
fun ApiSeatInfo.toDomain() = SeatInfo(row, column, area, areaCategoryCode)
