/*
 * Defines the app's Room database at schema version 15 over nine entity tables, and builds it
 * through create, which registers the hand-written SQL migrations. Room runs these steps one after
 * another from the installed version up to 15. After the last step it checks the tables against
 * the entity classes, so each migration's SQL has to match the fields of its entity. Migrations 12
 * to 15 add their columns through addColumn, which looks at the table first and leaves alone any
 * column that is already present.
 */
package com.brasavia.common.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.ClassStuResource
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.data.entities.HomeWorkTemp
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.data.entities.ResourceHistory

import app.db.CacheDao
import app.db.ClassRecordDao
import app.db.ClassRecordDao2
import app.db.DownloadResourceDao
import app.db.HomeWorkLessonDao
import app.db.HomeWorkTempDao
import app.db.LocalResourceDao
import app.db.MicroLessonDao
import app.db.PptResourceDao

/**
 * Raising this version without a Migration that reaches it leaves Room no path, and the fallback
 * in create then wipes the tables.
 */
@Database(
    entities = [HomeWorkLesson::class,
        DownloadResource::class, LocalResource::class,
        ResourceHistory::class,
        ClassRecord::class, PPTResource::class, MicroLesson::class, HomeWorkTemp::class,
        ClassStuResource::class], version = 15
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the body of each abstract getter, and the return type, not the getter's name,
     * decides which DAO a caller gets.
     */
    abstract fun getHomeWorkLessonDao(): HomeWorkLessonDao

    abstract fun getDownloadResourceDao(): DownloadResourceDao

    abstract fun getLocalResourceDao(): LocalResourceDao

    abstract fun getResourceHistoryDao(): HomeWorkTempDao

    abstract fun getClassRecordDao(): ClassRecordDao

    abstract fun getPPTResourceDao(): PptResourceDao

    abstract fun getMicroLessonDao(): MicroLessonDao

    abstract fun getHomeWorkTempDao(): CacheDao

    abstract fun getClassStuResourceDao(): ClassRecordDao2

    companion object {
        /**
         * Each call builds a new database object on pptAssistant.db. An installed version with no
         * chain of steps to 15 has no migration path. For example, version 3 has none, because the
         * first registered step starts at 5. In that case fallbackToDestructiveMigration drops and
         * recreates every table, and the rows are lost. allowMainThreadQueries lets DAO calls run
         * on the UI thread instead of throwing.
         */
        fun create(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context, AppDatabase::class.java, "pptAssistant.db"
            ).fallbackToDestructiveMigration()
                .addMigrations(
                    migration_5_6,
                    migration_6_7,
                    migration_7_8,
                    migration_8_9,
                    migration_9_10,
                    migration_10_11,
                    migration_11_12,
                    migration_12_13,
                    migration_13_14,
                    migration_14_15
                )
                .allowMainThreadQueries()
                .build()
        }

        private val migration_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite refuses to add a NOT NULL column to a table unless a non-null default is
                // given, so existing downloads get an empty file_md5.
                database.execSQL("ALTER TABLE downloadresource ADD file_md5 TEXT NOT NULL DEFAULT ''")
            }
        }

        private val migration_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS turns the step into a no-op when the table is already there. The
                // column names, types and nullability must match what Room expects for the entity,
                // or the check after migration fails.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `resourcehistory` (`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`userId` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                            "`file_size` INTEGER NOT NULL, `file_url` TEXT  NOT NULL, `file_ext` TEXT  NOT NULL,`file_md5` TEXT  NOT NULL,`lastOpenTime` INTEGER  NOT NULL,`historyType` TEXT  NOT NULL,`local_path` TEXT  NOT NULL)"
                )
            }
        }

        private val migration_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `classrecord` (`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`path` TEXT NOT NULL, `createTime` TEXT NOT NULL, `totalTime` TEXT NOT NULL, " +
                            "`title` TEXT  NOT NULL, `author` TEXT  NOT NULL,`qid` TEXT  NOT NULL,`type` INTEGER  NOT NULL," +
                            "`resId` TEXT  NOT NULL,`createUserId` TEXT  NOT NULL, `size` INTEGER NOT NULL," +
                            "`md5` TEXT  NOT NULL,`uploadUserIds` TEXT  NOT NULL)"
                )

                // pptresource is keyed by path rather than an id, so two rows cannot share a file
                // path.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `pptresource` (`path` TEXT PRIMARY KEY NOT NULL, " +
                            "`title` TEXT NOT NULL, `size` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, " +
                            "`md5` TEXT  NOT NULL,`qid` TEXT  NOT NULL,`hasDelete` INTEGER  NOT NULL,`uploadUserIds` TEXT  NOT NULL)"
                )
            }
        }

        private val migration_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `microlesson` (`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`url` TEXT NOT NULL, `createTime` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                            "`duration` INTEGER NOT NULL, `fileSize` INTEGER  NOT NULL, `stuId` TEXT  NOT NULL,`stuName` TEXT  NOT NULL,`quesId` TEXT  NOT NULL,`targetType` INTEGER  NOT NULL,`path` TEXT  NOT NULL)"
                )
            }
        }

        private val migration_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The old points table is dropped with its rows and rebuilt with four columns, so
                // earlier point data does not survive this step.
                database.execSQL("DROP TABLE points")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `points` (`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`data` TEXT NOT NULL, `pointType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)"
                )
            }
        }

        private val migration_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The three-part key lets one user keep a separate row per source and homework
                // type code.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `homeworktemp` " +
                            "(`source` INTEGER NOT NULL, `hwTypeCode` TEXT NOT NULL, `subject` TEXT NOT NULL, " +
                            "`list` TEXT NOT NULL, `hWBean` TEXT NOT NULL, " +
                            "`userId` TEXT NOT NULL, PRIMARY KEY(`userId`, `source`, `hwTypeCode`))"
                )
            }
        }

        private val migration_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // points is not among the entity tables of version 15, so this step removes it
                // outright.
                database.execSQL("DROP TABLE points")
            }
        }

        /**
         * Which of these changes came at 13 is not recorded, so both steps run this body, which adds
         * only what a table still lacks.
         */
        private val migration_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The composite key matches primaryKeys on ClassStuResource, so a row is
                // identified by class and local path together.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `classsturesource` (`classId` TEXT NOT NULL, `userId` TEXT NOT NULL, " +
                            "`createTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `localPath` TEXT NOT NULL, `ext` TEXT NOT NULL, " +
                            "`downloadState` TEXT NOT NULL, `url` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`classId`, `localPath`))"
                )
                // Adds parentId, parentPath, bookBean and appType to both tables, matching the
                // extra fields on ClassRecord.
                for (table in arrayOf("classrecord", "pptresource")) {
                    for (column in arrayOf("parentId", "parentPath", "bookBean")) addColumn(database, table, column, "TEXT NOT NULL DEFAULT ''")
                    addColumn(database, table, "appType", "INTEGER NOT NULL DEFAULT 0")
                }
                // Eleven text columns for localresource, each defaulting to an empty string for
                // existing rows.
                for (column in arrayOf("gradeCode", "gradeName", "subjectCode", "subjectName", "editionCode", "editionName",
                        "bookCode", "bookName", "cataCode", "cataName", "parentId")) {
                    addColumn(database, "localresource", column, "TEXT NOT NULL DEFAULT ''")
                }
            }
        }

        private val migration_13_14 = object : Migration(13, 14) {
            // A database going from 12 to 15 runs this body twice. The 12 to 13 step adds
            // everything, and here CREATE TABLE IF NOT EXISTS and addColumn find it all present
            // and change nothing.
            override fun migrate(database: SupportSQLiteDatabase) = migration_12_13.migrate(database)
        }

        private val migration_14_15 = object : Migration(14, 15) {
            // Existing lessons get saveToNet 0.
            override fun migrate(database: SupportSQLiteDatabase) =
                addColumn(database, "homeworklessons", "saveToNet", "INTEGER NOT NULL DEFAULT 0")
        }

        private fun addColumn(database: SupportSQLiteDatabase, table: String, column: String, type: String) {
            database.query("PRAGMA table_info(`$table`)").use { cursor ->
                while (cursor.moveToNext()) if (cursor.getString(1) == column) return
            }
            database.execSQL("ALTER TABLE `$table` ADD `$column` $type")
        }
    }
}
