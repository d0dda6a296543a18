/*
 * Holds one movie's details as plain values: ids, dates and rating stay strings, running time is
 * an Int, and genres and directors are lists.
 */
package app.local.model

import com.talvelin.domain.model.MovieType

data class LocalMovie(
        val id: String,
        val genres: List<String>,
        val imageUrl: String,
        val landscapeImageUrl: String,
        val rating: String,
        val releaseDate: String,
        val runningTime: Int,
        val shortDescription: String,
        val longDescription: String,
        val createdAt: String,
        val title: String,
        val movieType: MovieType,
        val directors: List<String>
)
