package app.ads

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fyber.fairbid.mediation.display.NetworkModel
import org.json.JSONObject

/**
 * Keeps the past impressions (placement, ad unit, network instance, time in seconds) and caps a
 * network instance once it has had as many impressions as its "frequency_cap" setting allows,
 * {"impressions": count, "interval": seconds}, within the last interval.
 */
class FrequencyCapper(context: Context) {

    val dbHelper: SQLiteOpenHelper = object : SQLiteOpenHelper(context, "fairbid_impressions.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE past_impressions (placement_id INTEGER, ad_unit_id INTEGER, " +
                    "network_id INTEGER, timestamp INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    fun isCapped(networkModel: NetworkModel): Boolean {
        val cap = networkModel.m.get<Any?>("frequency_cap", null) as? JSONObject ?: return false
        val limit = cap.optInt("impressions", 0)
        if (limit <= 0) {
            return false
        }
        val since = System.currentTimeMillis() / 1000L - cap.optLong("interval", 0L)
        synchronized(this) {
            val database = dbHelper.readableDatabase
            try {
                database.rawQuery(
                    "SELECT COUNT(*) FROM past_impressions WHERE ad_unit_id = ? AND network_id = ? AND timestamp > ?",
                    arrayOf(networkModel.e.toString(), networkModel.b.toString(), since.toString())
                ).use { cursor ->
                    return cursor.moveToFirst() && cursor.getInt(0) >= limit
                }
            } finally {
                database.close()
            }
        }
    }
}
