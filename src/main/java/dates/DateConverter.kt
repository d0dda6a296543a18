/*
 * Room uses this pair on every Date column, so a Date written through dateToTimestamp reads back
 * as an equal Date through fromTimestamp.
 */
package dates

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room converter for Date columns, stored as epoch milliseconds; null stays null both ways.
 */
object DateConverter {

    @JvmStatic
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @JvmStatic
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
