/*
 * Keeps one Room database for tracking-point rows: it is built once in the companion object, and
 * callers reach the PointDao through getInstance.
 */
package com.drabelia.mkbase.pointreport.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drabelia.mkbase.utils.AppContextHolder
import pointdao.PointDao
import app.db2.PointEntity

/**
 * 埋点数据
 */
@Database(entities = [PointEntity::class], version = 1)
abstract class PointDatabase : RoomDatabase() {
    abstract fun getPointDao(): PointDao

    companion object {

        /**
         * Built the first time the companion object is used, so AppContextHolder must already hold
         * the app by then. Every getInstance call returns this same object.
         */
        private val instance = buildDatabase(AppContextHolder.getApp())

        fun getInstance(): PointDatabase {
            return instance
        }

        private fun buildDatabase(context: Context): PointDatabase {
            return Room.databaseBuilder(context, PointDatabase::class.java, "pointreport.db")
                //并不会执行Migration的逻辑，而是直接删表重建
                .fallbackToDestructiveMigration()
                .build()
        }

    }

}
