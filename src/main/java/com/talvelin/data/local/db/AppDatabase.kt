package com.talvelin.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.MetricsDao
import app.data.dao.MovieDao
import app.data.dao.MovieInfoDao
import app.data.dao.SavingsDao
import app.data.dao.ShowtimeDao
import app.data.dao.TheaterDao
import app.data.dao.TheaterDao2
import app.local.model.LocalLastUpdate
import app.local.model.LocalMovie
import app.local.model.LocalMovieInfo
import app.local.model.LocalPlace
import app.local.model.LocalPoster
import app.local.model.LocalReservationMetrics
import app.local.model.LocalTheater
import app.local.model.LocalTheaterInfo
import app.local.model.LocalTicketReservation

/**
 * Room generates the implementation. Getter names don't match the DAOs they return (getUserDao
 * gives SavingsDao), so go by the return type.
 *
 * No annotation processor runs: the annotation records the schema that AppDatabase_Impl creates.
 */
@Database(
    entities = [
        LocalPoster::class, LocalMovie::class, LocalMovieInfo::class, LocalTheater::class,
        LocalTheaterInfo::class, LocalLastUpdate::class, LocalTicketReservation::class,
        LocalReservationMetrics::class, LocalPlace::class,
    ],
    version = 13,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao(): SavingsDao
    abstract fun getSessionDao(): MovieDao
    abstract fun getRoleDao(): MovieInfoDao
    abstract fun getPreferenceDao(): TheaterDao2
    abstract fun getStatusDao(): MetricsDao
    abstract fun getCardDao(): TheaterDao
    abstract fun getSubscriptionDao(): ShowtimeDao
}
