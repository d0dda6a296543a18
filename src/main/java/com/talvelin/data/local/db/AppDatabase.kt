package com.talvelin.data.local.db

import androidx.room.RoomDatabase
import app.data.dao.MetricsDao
import app.data.dao.MovieDao
import app.data.dao.MovieInfoDao
import app.data.dao.SavingsDao
import app.data.dao.ShowtimeDao
import app.data.dao.TheaterDao
import app.data.dao.TheaterDao2

/**
 * Room generates the implementation. Getter names don't match the DAOs they return (getUserDao
 * gives SavingsDao), so go by the return type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao(): SavingsDao
    abstract fun getSessionDao(): MovieDao
    abstract fun getRoleDao(): MovieInfoDao
    abstract fun getPreferenceDao(): TheaterDao2
    abstract fun getStatusDao(): MetricsDao
    abstract fun getCardDao(): TheaterDao
    abstract fun getSubscriptionDao(): ShowtimeDao
}
