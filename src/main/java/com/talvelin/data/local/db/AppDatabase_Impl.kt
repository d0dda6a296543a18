/*
 * Defines the Room database over nine entity tables and hands out one lazily built DAO for each of
 * seven DAO types. Control enters through createOpenHelper, which wraps a RoomOpenHelper delegate.
 * On a new file the delegate runs createAllTables, on the destructive path it runs dropAllTables,
 * and on every open it stores the connection and starts the invalidation tracker before user
 * callbacks run. onValidateSchema checks each live table against the expected columns, so the
 * CREATE statements, the validation maps, the tracker's table list and clearAllTables must all
 * name the same tables and columns.
 */
package com.talvelin.data.local.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.AppDatabase2
import app.data.dao.GenreDatabase
import app.data.dao.MetricsDao
import app.data.dao.MovieDao
import app.data.dao.MovieInfoDao
import app.data.dao.MovieInfoDaoImpl
import app.data.dao.SavingsDao
import app.data.dao.SavingsDatabase
import app.data.dao.ShowtimeDao
import app.data.dao.ShowtimeDatabase
import app.data.dao.TheaterDao
import app.data.dao.TheaterDao2
import app.data.dao.TheaterDao2Impl
import app.data.dao.TheaterDatabase

/**
 * Subclass of AppDatabase whose overridden getters each return one of the lazy fields below, so
 * each DAO object is reused for the life of this database instance.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy initializes under a lock by default, so concurrent first calls to getSessionDao
   * still build only one AppDatabase2, and that DAO is handed this database instance.
   */
  private val _movieDao: Lazy<MovieDao> = lazy {
    AppDatabase2(this)
  }

  /**
   * Built on the first call to getRoleDao; later calls get the same MovieInfoDaoImpl.
   */
  private val _movieInfoDao: Lazy<MovieInfoDao> = lazy {
    MovieInfoDaoImpl(this)
  }

  /**
   * Built on the first call to getCardDao and reused afterwards.
   */
  private val _theaterDao: Lazy<TheaterDao> = lazy {
    TheaterDatabase(this)
  }

  /**
   * Backs getUserDao with a single GenreDatabase created on first use.
   */
  private val _savingsDao: Lazy<SavingsDao> = lazy {
    GenreDatabase(this)
  }

  /**
   * Backs getSubscriptionDao; created once, on first access.
   */
  private val _showtimeDao: Lazy<ShowtimeDao> = lazy {
    ShowtimeDatabase(this)
  }

  /**
   * Backs getStatusDao with a single SavingsDatabase created on first use.
   */
  private val _metricsDao: Lazy<MetricsDao> = lazy {
    SavingsDatabase(this)
  }

  /**
   * Backs getPreferenceDao; created once, on first access.
   */
  private val _theaterDao2: Lazy<TheaterDao2> = lazy {
    TheaterDao2Impl(this)
  }

  /**
   * Builds the SQLite open helper that Room uses for every connection; all schema logic sits in
   * the RoomOpenHelper delegate, which SQLite's create, upgrade and open events reach.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration):
      SupportSQLiteOpenHelper {
    // 13 is the schema version; when the stored version differs, Room runs migrations or the
    // destructive drop-and-create path. The first string after the delegate is the identity hash,
    // which must equal the value createAllTables writes into room_master_table; the second is a
    // legacy hash that Room also accepts when it checks an existing file.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(13) {
      // Runs when the file has no schema yet; IF NOT EXISTS keeps a repeated run from failing on
      // tables that are already present.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // AUTOINCREMENT on the integer key makes SQLite assign ids that keep rising and are not
        // reused after deletes, so an insert that leaves id null gets a fresh value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPoster` (`url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The key is the pair (id, movieType), so one id may appear once per movieType: rows
        // ('m1','A') and ('m1','B') coexist, while a second ('m1','A') conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMovie` (`id` TEXT NOT NULL, `genres` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `landscapeImageUrl` TEXT NOT NULL, `rating` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `runningTime` INTEGER NOT NULL, `shortDescription` TEXT NOT NULL, `longDescription` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `title` TEXT NOT NULL, `movieType` TEXT NOT NULL, `directors` TEXT NOT NULL, PRIMARY KEY(`id`, `movieType`))")
        // Unlike LocalMovie, most columns here allow NULL; only id and runTime are NOT NULL, and
        // onValidateSchema mirrors that with its notNull flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMovieInfo` (`id` TEXT NOT NULL, `externalId` TEXT, `title` TEXT, `synopsis` TEXT, `runTime` INTEGER NOT NULL, `ratings` TEXT, `landscapeImageUrl` TEXT, `directors` TEXT, `genres` TEXT, `isApproved` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTheater` (`id` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `name` TEXT NOT NULL, `providerTheaterId` TEXT NOT NULL, `state` TEXT NOT NULL, `theaterChainName` TEXT NOT NULL, `ticketType` TEXT NOT NULL, `zip` TEXT NOT NULL, `isGeoRestricted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Every column but id and isGeoRestricted may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTheaterInfo` (`id` TEXT NOT NULL, `externalId` TEXT, `name` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `eTicket` INTEGER, `longitude` REAL, `latitude` REAL, `isGeoRestricted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // One row per tag; writing the same tag again hits the primary key instead of adding a
        // second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalLastUpdate` (`tag` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tag`))")
        // The only nullable columns are expiration, confirmationCodeFormat, confirmationCode and
        // seat; every other column rejects NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalTicketReservation` (`id` TEXT NOT NULL, `isCurrentReservation` INTEGER NOT NULL, `expiration` INTEGER, `kind` TEXT NOT NULL, `movieId` TEXT NOT NULL, `movieTitle` TEXT NOT NULL, `landscapeUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `theaterId` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `theaterName` TEXT NOT NULL, `showTime` INTEGER NOT NULL, `credits` INTEGER NOT NULL, `baseCredits` INTEGER NOT NULL, `serviceFeeCredits` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `confirmationCodeFormat` TEXT, `confirmationCode` TEXT, `createdAt` TEXT NOT NULL, `seat` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalReservationMetrics` (`id` INTEGER NOT NULL, `savings_monthToDatePercent` INTEGER NOT NULL, `savings_yearToDatePercent` INTEGER NOT NULL, `savings_averageSavingsPercent` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by name alone, so two places with the same name cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPlace` (`name` TEXT NOT NULL, `formattedAddress` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`name`))")
        // Room's bookkeeping table; it is absent from dropAllTables, clearAllTables and the
        // invalidation tracker, so it survives all three.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so recreating the schema
        // overwrites the stored hash instead of adding another. The string must stay identical to
        // the identity hash passed after the delegate, or the identity check on the next open
        // fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e8b624b60e1898d22e00e5d8ada90a4')")
      }

      // Room calls this on the destructive path and then runs createAllTables again; all nine
      // entity tables are dropped, so their rows are lost.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `LocalPoster`")
        db.execSQL("DROP TABLE IF EXISTS `LocalMovie`")
        db.execSQL("DROP TABLE IF EXISTS `LocalMovieInfo`")
        db.execSQL("DROP TABLE IF EXISTS `LocalTheater`")
        db.execSQL("DROP TABLE IF EXISTS `LocalTheaterInfo`")
        db.execSQL("DROP TABLE IF EXISTS `LocalLastUpdate`")
        db.execSQL("DROP TABLE IF EXISTS `LocalTicketReservation`")
        db.execSQL("DROP TABLE IF EXISTS `LocalReservationMetrics`")
        db.execSQL("DROP TABLE IF EXISTS `LocalPlace`")
        // Listeners hear of the data loss only after the drops, on the same connection; mCallbacks
        // is null when no callbacks were registered, hence the check.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks; no
      // table work happens here.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the connection before anything else, so code reached from the callbacks below
        // finds it set.
        mDatabase = db
        // The tracker is set up before user callbacks run, so it is ready for the tables listed in
        // createInvalidationTracker by the time those callbacks touch them.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Drops any FTS content-sync triggers after a migration; createAllTables declares no FTS
        // tables in this schema.
        dropFtsSyncTriggers(db)
      }

      // Room calls this to confirm that the schema on disk matches the entities. Tables are
      // checked one at a time, and the method returns at the first table whose live shape differs,
      // so later tables go unchecked once one fails.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsLocalPoster: MutableMap<String, TableInfo.Column> = HashMap(2)
        // Column arguments are name, declared type, notNull, position in the primary key (0 when
        // not part of it), default value and origin; here url is NOT NULL and outside the key.
        _columnsLocalPoster.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 1 marks id as the only key column, matching its PRIMARY KEY AUTOINCREMENT
        // declaration.
        _columnsLocalPoster.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalPoster: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalPoster: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalPoster: TableInfo = TableInfo("LocalPoster", _columnsLocalPoster, _foreignKeysLocalPoster, _indicesLocalPoster)
        // TableInfo.read asks SQLite, on this connection, for the table's actual columns, foreign
        // keys and indices.
        val _existingLocalPoster: TableInfo = TableInfo.read(db, "LocalPoster")
        // Any difference in a column's type, nullability or key position makes the two TableInfo
        // values unequal.
        if (!_infoLocalPoster.equals(_existingLocalPoster)) {
          // A false result carries Expected and Found dumps, so the error Room raises shows both
          // shapes; the entity class name leads the message.
          return RoomOpenHelper.ValidationResult(false, "LocalPoster(com.talvelin.data.local.db.model.LocalPoster).\n"
                  + " Expected:\n" + _infoLocalPoster + "\n"
                  + " Found:\n" + _existingLocalPoster)
        }
        val _columnsLocalMovie: MutableMap<String, TableInfo.Column> = HashMap(13)
        // Key position 1 here and 2 on movieType encode PRIMARY KEY(`id`, `movieType`); reordering
        // the key in createAllTables without changing these positions would fail validation.
        _columnsLocalMovie.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("genres", TableInfo.Column("genres", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("landscapeImageUrl", TableInfo.Column("landscapeImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("releaseDate", TableInfo.Column("releaseDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("runningTime", TableInfo.Column("runningTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("shortDescription", TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("longDescription", TableInfo.Column("longDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("movieType", TableInfo.Column("movieType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovie.put("directors", TableInfo.Column("directors", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalMovie: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalMovie: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalMovie: TableInfo = TableInfo("LocalMovie", _columnsLocalMovie, _foreignKeysLocalMovie, _indicesLocalMovie)
        val _existingLocalMovie: TableInfo = TableInfo.read(db, "LocalMovie")
        if (!_infoLocalMovie.equals(_existingLocalMovie)) {
          return RoomOpenHelper.ValidationResult(false, "LocalMovie(com.talvelin.data.local.db.model.LocalMovie).\n"
                  + " Expected:\n" + _infoLocalMovie + "\n"
                  + " Found:\n" + _existingLocalMovie)
        }
        val _columnsLocalMovieInfo: MutableMap<String, TableInfo.Column> = HashMap(10)
        _columnsLocalMovieInfo.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches a column declared without NOT NULL; a migration that made
        // externalId NOT NULL would make this table fail validation.
        _columnsLocalMovieInfo.put("externalId", TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("synopsis", TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("runTime", TableInfo.Column("runTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("ratings", TableInfo.Column("ratings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("landscapeImageUrl", TableInfo.Column("landscapeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("directors", TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("genres", TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalMovieInfo.put("isApproved", TableInfo.Column("isApproved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalMovieInfo: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalMovieInfo: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalMovieInfo: TableInfo = TableInfo("LocalMovieInfo", _columnsLocalMovieInfo, _foreignKeysLocalMovieInfo, _indicesLocalMovieInfo)
        val _existingLocalMovieInfo: TableInfo = TableInfo.read(db, "LocalMovieInfo")
        if (!_infoLocalMovieInfo.equals(_existingLocalMovieInfo)) {
          return RoomOpenHelper.ValidationResult(false, "LocalMovieInfo(com.talvelin.data.local.db.model.LocalMovieInfo).\n"
                  + " Expected:\n" + _infoLocalMovieInfo + "\n"
                  + " Found:\n" + _existingLocalMovieInfo)
        }
        // Every LocalTheater column is expected to be NOT NULL, with lat and lon as REAL.
        val _columnsLocalTheater: MutableMap<String, TableInfo.Column> = HashMap(12)
        _columnsLocalTheater.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("lon", TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("providerTheaterId", TableInfo.Column("providerTheaterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("theaterChainName", TableInfo.Column("theaterChainName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("ticketType", TableInfo.Column("ticketType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("zip", TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheater.put("isGeoRestricted", TableInfo.Column("isGeoRestricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalTheater: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalTheater: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalTheater: TableInfo = TableInfo("LocalTheater", _columnsLocalTheater, _foreignKeysLocalTheater, _indicesLocalTheater)
        val _existingLocalTheater: TableInfo = TableInfo.read(db, "LocalTheater")
        if (!_infoLocalTheater.equals(_existingLocalTheater)) {
          return RoomOpenHelper.ValidationResult(false, "LocalTheater(com.talvelin.data.local.db.model.LocalTheater).\n"
                  + " Expected:\n" + _infoLocalTheater + "\n"
                  + " Found:\n" + _existingLocalTheater)
        }
        val _columnsLocalTheaterInfo: MutableMap<String, TableInfo.Column> = HashMap(10)
        _columnsLocalTheaterInfo.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("externalId", TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("state", TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("eTicket", TableInfo.Column("eTicket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTheaterInfo.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isGeoRestricted is the only non-key column of LocalTheaterInfo that must be NOT NULL.
        _columnsLocalTheaterInfo.put("isGeoRestricted", TableInfo.Column("isGeoRestricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalTheaterInfo: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalTheaterInfo: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalTheaterInfo: TableInfo = TableInfo("LocalTheaterInfo", _columnsLocalTheaterInfo, _foreignKeysLocalTheaterInfo, _indicesLocalTheaterInfo)
        val _existingLocalTheaterInfo: TableInfo = TableInfo.read(db, "LocalTheaterInfo")
        if (!_infoLocalTheaterInfo.equals(_existingLocalTheaterInfo)) {
          return RoomOpenHelper.ValidationResult(false, "LocalTheaterInfo(com.talvelin.data.local.db.model.LocalTheaterInfo).\n"
                  + " Expected:\n" + _infoLocalTheaterInfo + "\n"
                  + " Found:\n" + _existingLocalTheaterInfo)
        }
        // tag is the whole primary key; timestamp is a required INTEGER.
        val _columnsLocalLastUpdate: MutableMap<String, TableInfo.Column> = HashMap(2)
        _columnsLocalLastUpdate.put("tag", TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalLastUpdate.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalLastUpdate: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalLastUpdate: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalLastUpdate: TableInfo = TableInfo("LocalLastUpdate", _columnsLocalLastUpdate, _foreignKeysLocalLastUpdate, _indicesLocalLastUpdate)
        val _existingLocalLastUpdate: TableInfo = TableInfo.read(db, "LocalLastUpdate")
        if (!_infoLocalLastUpdate.equals(_existingLocalLastUpdate)) {
          return RoomOpenHelper.ValidationResult(false, "LocalLastUpdate(com.talvelin.data.local.db.model.LocalLastUpdate).\n"
                  + " Expected:\n" + _infoLocalLastUpdate + "\n"
                  + " Found:\n" + _existingLocalLastUpdate)
        }
        // Twenty-two entries, one for each column in the LocalTicketReservation CREATE statement;
        // insertion order does not matter, because TableInfo matches columns by name.
        val _columnsLocalTicketReservation: MutableMap<String, TableInfo.Column> = HashMap(22)
        _columnsLocalTicketReservation.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("isCurrentReservation", TableInfo.Column("isCurrentReservation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("expiration", TableInfo.Column("expiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("movieId", TableInfo.Column("movieId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("movieTitle", TableInfo.Column("movieTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("landscapeUrl", TableInfo.Column("landscapeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("theaterId", TableInfo.Column("theaterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("postalCode", TableInfo.Column("postalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("theaterName", TableInfo.Column("theaterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("showTime", TableInfo.Column("showTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("credits", TableInfo.Column("credits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("baseCredits", TableInfo.Column("baseCredits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("serviceFeeCredits", TableInfo.Column("serviceFeeCredits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("isOnline", TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("confirmationCodeFormat", TableInfo.Column("confirmationCodeFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("confirmationCode", TableInfo.Column("confirmationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalTicketReservation.put("seat", TableInfo.Column("seat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalTicketReservation: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalTicketReservation: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalTicketReservation: TableInfo = TableInfo("LocalTicketReservation", _columnsLocalTicketReservation, _foreignKeysLocalTicketReservation, _indicesLocalTicketReservation)
        val _existingLocalTicketReservation: TableInfo = TableInfo.read(db, "LocalTicketReservation")
        if (!_infoLocalTicketReservation.equals(_existingLocalTicketReservation)) {
          return RoomOpenHelper.ValidationResult(false, "LocalTicketReservation(com.talvelin.data.local.db.model.LocalTicketReservation).\n"
                  + " Expected:\n" + _infoLocalTicketReservation + "\n"
                  + " Found:\n" + _existingLocalTicketReservation)
        }
        // This INTEGER key has no AUTOINCREMENT in createAllTables, unlike LocalPoster's;
        // validation cannot see that difference, because TableInfo.Column records no autoincrement
        // flag.
        val _columnsLocalReservationMetrics: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsLocalReservationMetrics.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalReservationMetrics.put("savings_monthToDatePercent", TableInfo.Column("savings_monthToDatePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalReservationMetrics.put("savings_yearToDatePercent", TableInfo.Column("savings_yearToDatePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalReservationMetrics.put("savings_averageSavingsPercent", TableInfo.Column("savings_averageSavingsPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalReservationMetrics: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalReservationMetrics: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalReservationMetrics: TableInfo = TableInfo("LocalReservationMetrics", _columnsLocalReservationMetrics, _foreignKeysLocalReservationMetrics, _indicesLocalReservationMetrics)
        val _existingLocalReservationMetrics: TableInfo = TableInfo.read(db, "LocalReservationMetrics")
        if (!_infoLocalReservationMetrics.equals(_existingLocalReservationMetrics)) {
          return RoomOpenHelper.ValidationResult(false, "LocalReservationMetrics(com.talvelin.data.local.db.model.LocalReservationMetrics).\n"
                  + " Expected:\n" + _infoLocalReservationMetrics + "\n"
                  + " Found:\n" + _existingLocalReservationMetrics)
        }
        // createdAt is INTEGER here, while LocalMovie and LocalTicketReservation store their
        // createdAt as TEXT; each table is validated on its own.
        val _columnsLocalPlace: MutableMap<String, TableInfo.Column> = HashMap(5)
        _columnsLocalPlace.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPlace.put("formattedAddress", TableInfo.Column("formattedAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPlace.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPlace.put("lon", TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPlace.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalPlace: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLocalPlace: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoLocalPlace: TableInfo = TableInfo("LocalPlace", _columnsLocalPlace, _foreignKeysLocalPlace, _indicesLocalPlace)
        val _existingLocalPlace: TableInfo = TableInfo.read(db, "LocalPlace")
        if (!_infoLocalPlace.equals(_existingLocalPlace)) {
          return RoomOpenHelper.ValidationResult(false, "LocalPlace(com.talvelin.data.local.db.model.LocalPlace).\n"
                  + " Expected:\n" + _infoLocalPlace + "\n"
                  + " Found:\n" + _existingLocalPlace)
        }
        // Reached only when all nine tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2e8b624b60e1898d22e00e5d8ada90a4", "eb01096c56f68e191213a0e46da0f0e3")
    // The file name comes from the Room configuration, and SupportSQLiteOpenHelper treats a null
    // name as an in-memory database; _openCallback is what SQLite's lifecycle events reach.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory in the configuration picks the SQLite implementation behind the helper; the file
    // is not opened until a readable or writable database is requested.
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists every table the tracker watches. A table left out would not notify observers when its
   * rows change, so a new entity belongs both here and in createAllTables.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty: no FTS shadow tables and no views depend on these tables.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalPoster","LocalMovie","LocalMovieInfo","LocalTheater","LocalTheaterInfo","LocalLastUpdate","LocalTicketReservation","LocalReservationMetrics","LocalPlace")
  }

  /**
   * Deletes every row but keeps the tables and room_master_table, so the schema and its version
   * stay valid.
   */
  public override fun clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, since the
    // deletes and VACUUM block.
    super.assertNotMainThread()
    // Getting writableDatabase may open the file first, which runs the create or migration paths
    // above.
    val _db = super.openHelper.writableDatabase
    try {
      // A single transaction makes the nine deletes all-or-nothing: if any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `LocalPoster`")
      _db.execSQL("DELETE FROM `LocalMovie`")
      _db.execSQL("DELETE FROM `LocalMovieInfo`")
      _db.execSQL("DELETE FROM `LocalTheater`")
      _db.execSQL("DELETE FROM `LocalTheaterInfo`")
      _db.execSQL("DELETE FROM `LocalLastUpdate`")
      _db.execSQL("DELETE FROM `LocalTicketReservation`")
      _db.execSQL("DELETE FROM `LocalReservationMetrics`")
      _db.execSQL("DELETE FROM `LocalPlace`")
      super.setTransactionSuccessful()
    } finally {
      // Runs before the checkpoint and VACUUM because SQLite rejects VACUUM inside a transaction.
      super.endTransaction()
      // Checkpoint the WAL, then reclaim space if no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // inTransaction stays true when a caller wrapped clearAllTables in its own transaction;
      // VACUUM is then skipped, and that call reclaims no space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO type to the converters it needs; every list is empty, so Room has no converter
   * instances to look for in the builder configuration.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(MovieDao::class.java, emptyList())
    _typeConvertersMap.put(MovieInfoDao::class.java, emptyList())
    _typeConvertersMap.put(TheaterDao::class.java, emptyList())
    _typeConvertersMap.put(SavingsDao::class.java, emptyList())
    _typeConvertersMap.put(ShowtimeDao::class.java, emptyList())
    _typeConvertersMap.put(MetricsDao::class.java, emptyList())
    _typeConvertersMap.put(TheaterDao2::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are needed, so the set is returned empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * With no automatic migrations, moving to or from version 13 depends on migrations given to the
   * builder or on the destructive path.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Each getter below returns its field's value and builds the DAO on first use; this SavingsDao
   * comes from GenreDatabase.
   */
  public override fun getUserDao(): SavingsDao = _savingsDao.value

  /**
   * Returns the single AppDatabase2 as the MovieDao.
   */
  public override fun getSessionDao(): MovieDao = _movieDao.value

  /**
   * Returns the single MovieInfoDaoImpl.
   */
  public override fun getRoleDao(): MovieInfoDao = _movieInfoDao.value

  /**
   * Returns the single TheaterDao2Impl.
   */
  public override fun getPreferenceDao(): TheaterDao2 = _theaterDao2.value

  /**
   * Returns the single SavingsDatabase as the MetricsDao.
   */
  public override fun getStatusDao(): MetricsDao = _metricsDao.value

  /**
   * Returns the single TheaterDatabase as the TheaterDao.
   */
  public override fun getCardDao(): TheaterDao = _theaterDao.value

  /**
   * Returns the single ShowtimeDatabase as the ShowtimeDao.
   */
  public override fun getSubscriptionDao(): ShowtimeDao = _showtimeDao.value
}
