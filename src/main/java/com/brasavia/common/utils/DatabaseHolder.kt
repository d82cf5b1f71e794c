/*
 * Holds one AppDatabase, built from the app context on first access; instance returns the same db.
 */
package com.brasavia.common.utils

import com.brasavia.common.data.AppDatabase
import com.drabelia.mkbase.utils.AppContextHolder

object DatabaseHolder {
    val db: AppDatabase = AppDatabase.create(AppContextHolder.getApp())
    val instance: AppDatabase get() = db
}
