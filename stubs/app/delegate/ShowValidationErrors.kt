// Stand-in: Play services measurement's local database under the word name app.delegate.ShowValidationErrors: its
// service (MeasurementService), the SQLite database, and queryLong (the first column of the first row, or the
// default when the query gives none).
package app.delegate

import android.database.sqlite.SQLiteDatabase

abstract class ShowValidationErrors(@JvmField val service: Any?) {
    abstract fun database(): SQLiteDatabase

    fun queryLong(sql: String, args: Array<String?>, default: Long): Long =
        database().rawQuery(sql, args).use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else default }
}
