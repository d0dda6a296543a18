/*
 * Reads and writes ApiMovie as a JSON object through Moshi. fromJson matches each key against the
 * options table by index, decodes its value with a delegate adapter, and checks that required
 * fields were seen only after the object ends. toJson writes the same twelve keys with the same
 * delegates, so its output reads back through fromJson. directors is the only field that may be
 * null or absent.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiMovieJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<ApiMovie>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must use
     * the same indexes; inserting or reordering a name without renumbering sends values to the
     * wrong field.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("genres", "id", "imageUrl", "landscapeImageUrl", "ratings", "releaseDate", "runTime", "shortDescription", "longDescription", "createdAt", "title", "directors")
    private val listOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, kotlin.String::class.java), emptySet(), "genres")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter<String>(kotlin.String::class.java, emptySet(), "id")
    /**
     * runTime is decoded as a JSON number into an Int here, whereas ApiMovieInfo receives runTime
     * as a String and parses it.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter<Int>(kotlin.Int::class.java, emptySet(), "runningTime")
    private val nullableListOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, kotlin.String::class.java), emptySet(), "directors")


    /**
     * Each local starts null so that after the loop null means the key never appeared; if a key
     * repeats, its last value wins.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): ApiMovie? {
        reader.beginObject()
        var directors: List<String>? = null
        var genres: List<String>? = null
        var id: String? = null
        var imageUrl: String? = null
        var ratings: String? = null
        var landscapeImageUrl: String? = null
        var runningTime: Int? = null
        var releaseDate: String? = null
        var shortDescription: String? = null
        var longDescription: String? = null
        var createdAt: String? = null
        var title: String? = null
        while (reader.hasNext()) {
              // Returns -1 for any key not in options.
              when (reader.selectName(options)) {
                0 -> {
                      // For required keys an explicit JSON null fails at once with unexpectedNull,
                      // naming the Kotlin property and the JSON key.
                      genres = listOfStringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("genres", "genres", reader)
                  }
                  1 -> {
                      id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                  }
                  2 -> {
                      imageUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("imageUrl", "imageUrl", reader)
                  }
                  3 -> {
                      landscapeImageUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("landscapeImageUrl", "landscapeImageUrl", reader)
                  }
                4 -> {
                      // The JSON key is "ratings" but holds a single string, stored as
                      // ApiMovie.rating.
                      ratings = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("rating", "ratings", reader)
                  }
                  5 -> {
                      releaseDate = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("releaseDate", "releaseDate", reader)
                  }
                  6 -> {
                      runningTime = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("runningTime", "runTime", reader)
                  }
                  7 -> {
                      shortDescription = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("shortDescription", "shortDescription", reader)
                  }
                  8 -> {
                      longDescription = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("longDescription", "longDescription", reader)
                  }
                  9 -> {
                      createdAt = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("createdAt", "createdAt", reader)
                  }
                  10 -> {
                      title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                  }
                  11 -> {
                      // No null check here, so directors may be null in the JSON or missing
                      // altogether.
                      directors = nullableListOfStringAdapter.fromJson(reader)
                  }
                  -1 -> {
                      // Unknown keys are dropped: the name and its whole value, nested or not, are
                      // skipped so the reader stays aligned.
                      reader.skipName()
                      reader.skipValue()
                  }
              }
        }
        // The object is closed before the checks, so a missing key is reported only once the whole
        // object has been read.
        reader.endObject()
        // Every field but directors must be set; the first missing one in this argument order
        // throws missingProperty, so an object lacking only "title" fails for title.
        return ApiMovie(
              genres = genres ?: throw com.squareup.moshi.internal.Util.missingProperty("genres", "genres", reader),
            id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            imageUrl = imageUrl ?: throw com.squareup.moshi.internal.Util.missingProperty("imageUrl", "imageUrl", reader),
            landscapeImageUrl = landscapeImageUrl ?: throw com.squareup.moshi.internal.Util.missingProperty("landscapeImageUrl", "landscapeImageUrl", reader),
            rating = ratings ?: throw com.squareup.moshi.internal.Util.missingProperty("rating", "ratings", reader),
            releaseDate = releaseDate ?: throw com.squareup.moshi.internal.Util.missingProperty("releaseDate", "releaseDate", reader),
            runningTime = runningTime ?: throw com.squareup.moshi.internal.Util.missingProperty("runningTime", "runTime", reader),
            shortDescription = shortDescription ?: throw com.squareup.moshi.internal.Util.missingProperty("shortDescription", "shortDescription", reader),
            longDescription = longDescription ?: throw com.squareup.moshi.internal.Util.missingProperty("longDescription", "longDescription", reader),
            createdAt = createdAt ?: throw com.squareup.moshi.internal.Util.missingProperty("createdAt", "createdAt", reader),
            title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
            directors = directors,
        )
    }


    /**
     * Writes rating under "ratings" and runningTime under "runTime", the names fromJson expects.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ApiMovie?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("genres")
        listOfStringAdapter.toJson(writer, value_.genres)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("landscapeImageUrl")
        stringAdapter.toJson(writer, value_.landscapeImageUrl)
        writer.name("ratings")
        stringAdapter.toJson(writer, value_.rating)
        writer.name("releaseDate")
        stringAdapter.toJson(writer, value_.releaseDate)
        writer.name("runTime")
        intAdapter.toJson(writer, value_.runningTime)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("longDescription")
        stringAdapter.toJson(writer, value_.longDescription)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("directors")
        nullableListOfStringAdapter.toJson(writer, value_.directors)
        writer.endObject()
    }

    /**
     * Label for logs and debugging, naming the model this adapter serves.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ApiMovie)"
}
