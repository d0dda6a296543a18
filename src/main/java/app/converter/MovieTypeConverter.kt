/*
 * Lets Room turn a stored column string into a MovieType by name.
 */
package app.converter

import androidx.room.TypeConverter
import com.talvelin.domain.model.MovieType

object MovieTypeConverter {

    @JvmStatic
    @TypeConverter
    fun toMovieType(value: String): MovieType =
        MovieType.getByName(value)
}
