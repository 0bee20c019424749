/*
 * Bundles many unrelated roles into one class whose behaviour depends on three shared fields: kind
 * records which constructor built it, value holds that role's payload, and index holds a count,
 * position, quality, state or status code. Methods that read value cast it to the type their own
 * constructor stored, so calling a method on an instance built for another role can throw a
 * ClassCastException or give meaningless results. Several methods write back into the shared
 * fields: b() stores its connection code in index, the codec methods fill value lazily, and
 * nextItem and readVarLong advance index. The companion object shares no state with instances; it
 * creates a fixed set of SQLite tables and checks that an existing database matches them.
 */
package app.data

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View

import androidx.appcompat.app.y0_2
import androidx.work.impl.WorkDatabase_Impl

import codec.MediaCodecListCompat

import com.applovin.exoplayer2.ui.o_2
import com.bumptech.glide.load.engine.f0_2
import com.bumptech.glide.load.resource.bitmap.y_2
import com.velvovik.internal.services.h_2
import com.facebook.appevents.FlushResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.collect.ImmutableList
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.f_2

import extractor.ExtractorInput

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException

import kotlin.jvm.internal.n

import options.LoadOptions

import org.threeten.bp.LocalDate
import org.threeten.bp.Period

import parser.MechanicResultConfig

import schema.TableColumn
import schema.TableForeignKey
import schema.TableIndex
import schema.TableInfo

import sqlite.SqliteDatabase

import transcode.ResourceTranscoder

import widget.ViewCommand

class TypedHolder : MediaCodecListCompat, ResourceTranscoder, h_2, ViewCommand, f_2 {
    /**
     * Tag set by every constructor; among the methods only onSheetClick reads it, to choose
     * between two payload types.
     */
    var kind: Int = 0
    /**
     * Runtime type depends on the constructor used; the (active, canDim) constructor leaves it
     * null, and a null here makes the codec methods build and cache the codec array on first use.
     */
    var value: Any? = null
    /**
     * Multipurpose integer: a count for getCount and c(), a read position for nextItem and
     * readVarLong, the quality for compressBitmap, the argument to MediaCodecList, the target
     * state for onSheetClick, and the last code from b().
     */
    var index: Int = 0

    /**
     * Generic constructor: the caller picks kind, and the whole array, not one element, becomes
     * value.
     */
    constructor(index: Int, kind: Int, values: Array<Any?>) {
        this.kind = kind
        this.index = index
        this.value = values
    }

    /**
     * Argument order differs from the array constructor: pos goes to index and the last argument i
     * goes to kind.
     */
    constructor(value: Any?, pos: Int, i: Int) {
        this.kind = i
        this.value = value
        this.index = pos
    }

    constructor(typeQualifier: kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2, index: Int) {
        this.kind = 13
        this.value = typeQualifier
        this.index = index
    }

    /**
     * Role for connection detection. index starts at 3 so that b() reports connected when no
     * manager is available; a null application or a service of another type leaves value null.
     */
    constructor(application: Application?) {
        this.kind = 4
        this.index = 3
        val systemService = application?.getSystemService("connectivity")
        this.value = (systemService as? ConnectivityManager)
    }

    /**
     * Only the capabilities object is consulted; mimeType takes no part in the answer.
     */
    override fun isFeatureSupported(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    /**
     * Classifies the active network into a code stored in index and returns whether that code is
     * non-zero: 0 means no usable connection, 3 is the default for a connection the branches don't
     * match, and 1, 2 and 4 to 7 come from transport or network-type checks. With a null manager
     * index keeps its previous value, which is 3 after the Application constructor.
     */
    override fun b(): Boolean {
        var c2: Int
        val manager = value as ConnectivityManager?
        if (manager != null) {
            // Set before the try so an unmatched transport or an exception thrown before any
            // branch assigns still stores 3, not 0.
            c2 = 3
            try {
                // API 23 and later use the capabilities of the active network; older versions read
                // NetworkInfo type and subtype, and the subtype groups map to the same codes 4 to
                // 7 as the network-type groups below.
                if (Build.VERSION.SDK_INT >= 23) {
                    val connection = manager.activeNetwork
                    var capabilities = manager.getNetworkCapabilities(connection)
                    // No capabilities for the active network, or a missing required capability,
                    // gives code 0, so b() returns false.
                    if (capabilities != null && capabilities.hasCapability(12)) {
                        if (capabilities.hasTransport(1)) {
                            c2 = 2
                        } else if (capabilities.hasTransport(0)) {
                            // null when the cellular type could not be read; c2 then stays 3
                            val networkType: Int? = try {
                                // The TelephonyManager comes from o_2.m on the object held in
                                // j_2.g; any failure here, including a failed cast, is caught and
                                // leaves networkType null.
                                val telephony = o_2.m((com.velvovik.internal.services.j_2.g as com.velvovik.internal.services.d_2).c()) as TelephonyManager
                                // dataNetworkType exists from API 24; older versions read
                                // networkType.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    telephony.dataNetworkType
                                } else {
                                    telephony.networkType
                                }
                            } catch (failure: Throwable) {
                                com.velvovik.internal.services.j_2.a_4
                                null
                            }
                            // Network-type values fall into four groups mapped to codes 4 to 7;
                            // null or any value outside them leaves 3. Example: type 13 gives 6,
                            // which is stored in index, so b() returns true.
                            when (networkType) {
                                1, 2, 4, 7, 11, 16 -> c2 = 4
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> c2 = 5
                                13, 18, 19 -> c2 = 6
                                20 -> c2 = 7
                            }
                        } else if (capabilities.hasTransport(3)) {
                            c2 = 1
                        } else if (capabilities.hasTransport(5)) {
                            c2 = 2
                        }
                    } else {
                        c2 = 0
                    }
                } else {
                    // A missing NetworkInfo or one that is not connected yields code 0.
                    var info: NetworkInfo? = manager.activeNetworkInfo
                    if (info != null && info.isConnected) {
                        var type = info.type
                        // Type 1 gives 2 and type 9 gives 1; every other type is classified by
                        // subtype with the same groups as the newer path, and an unlisted subtype
                        // keeps 3.
                        if (type != 1) {
                            if (type == 9) {
                                c2 = 1
                            } else {
                                var subType = info.subtype
                                if (subType == 1 || subType == 2 || subType == 4 || subType == 7 || subType == 11 || subType == 16) {
                                    c2 = 4
                                } else if (subType == 3 || subType == 5 || subType == 6 || subType == 8 || subType == 9 || subType == 10 || subType == 12 || subType == 14 || subType == 15 || subType == 17) {
                                    c2 = 5
                                } else if (subType == 13 || subType == 18 || subType == 19) {
                                    c2 = 6
                                } else if (subType == 20) {
                                    c2 = 7
                                }
                            }
                        } else {
                            c2 = 2
                        }


                    } else {
                        c2 = 0
                    }
                }
            } catch (error: Throwable) {
                // Failures are only logged; index still receives c2, so b() then still returns
                // true unless a branch had already set 0.
                Log.w("CAS.AI", "Detect internet connection failed: " + error)
            }
            // Kept in index so later c() and getCount() calls read the last detected code.
            index = c2
        }
        return index != 0
    }

    override fun d(): ConnectivityManager? {
        return value as ConnectivityManager?
    }

    override fun e(action: Runnable) {
      com.velvovik.sdk.base.a.d(2000, action)
    }

    /**
     * Encodes the bitmap with the format held in value and the quality held in index (JPEG at 100
     * for the default constructor), calls a() on the input resource once the bytes are written,
     * and returns a new y_2 over the encoded bytes; the output stream grows as needed.
     */
    override fun compressBitmap(bitmapResource: f0_2<*>, options: LoadOptions): f0_2<*> {
        val output = ByteArrayOutputStream()
        val bitmap = bitmapResource.get() as Bitmap
        bitmap.compress(value as Bitmap.CompressFormat, index, output)
        bitmapResource.a()
        return y_2(output.toByteArray())
    }

    /**
     * Only kinds 5 and 6 keep their number; every other kind is rewritten to 2 with JPEG at
     * quality 100, so TypedHolder(9, 0) ends with kind 2 and index 100.
     */
    constructor(kind: Int, extra: Int) {
        this.kind = kind
        when (kind) {
            5 -> value = FlushResult.SUCCESS
            // This payload supplies the buffer that readVarLong peeks into.
            6 -> value = MechanicResultConfig(8)
            else -> {
                // any other kind becomes a JPEG bitmap transcoder at full quality
                this.kind = 2
                value = Bitmap.CompressFormat.JPEG
                index = 100
            }
        }
    }

    /**
     * Kind 10 holds a fixed-size byte array of the given capacity, with index starting at 0.
     */
    constructor(capacity: Int) {
        kind = 10
        value = ByteArray(capacity)
        index = 0
    }
    override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }


    /**
     * The first call with value null builds a MediaCodecList using index as its argument and
     * caches the codec array in value, so later calls reuse the same snapshot. If value already
     * holds another type the cast fails.
     */
    override fun getCodecCount(): Int {
        if (value == null) {
            val list = MediaCodecList(index)
            value = list.codecInfos
        }
        return (value as Array<MediaCodecInfo>).size
    }

    /**
     * Kind 8; index is taken from the caller and value is built from the list by ImmutableList.z.
     */
    constructor(index: Int, list: List<*>) {
        this.kind = 8
        this.index = index
        this.value = ImmutableList.z(list)
    }

    /**
     * Same lazy fill as getCodecCount, so either may be called first; position must be below the
     * codec count or the array access throws ArrayIndexOutOfBoundsException.
     */
    override fun getCodecInfoAt(position: Int): MediaCodecInfo {
        if (value == null) {
            val list = MediaCodecList(index)
            value = list.codecInfos
        }
        return (value as Array<MediaCodecInfo>).get(position)
    }

    /**
     * Kind 1 with the database as value and index fixed at 12.
     */
    constructor(value: WorkDatabase_Impl) {
        this.kind = 1
        this.value = value
        this.index = 12
    }

    /**
     * Meaning depends on the constructor: the month span plus one for kind 12, the last code from
     * b() for kind 4.
     */
    override fun getCount(): Int {
        return index
    }

    /**
     * value stays null; index is 0 only when both flags are false, otherwise 1, and c() returns
     * it.
     */
    constructor(active: Boolean, canDim: Boolean) {
        this.kind = 7
        this.index = if (active || canDim) 1 else 0
    }

    /**
     * Returns the stored month advanced by i through G; for the kind 12 constructor valid i runs
     * from 0 up to getCount() - 1.
     */
    override fun getItem(i: Int): CalendarDay {
        val month = value as CalendarDay
        return CalendarDay.b(month.c.G(i.toLong()));
    }

    // Whole months between the first day of the stored month and the first day of the given one.
    override fun h(day: CalendarDay): Int {
        val start = (value as CalendarDay).c.M(1)
        val end = day.c.M(1)
        Period.f
        val target = LocalDate.q(end)
        // Month and day differences come from u() and e; when they have opposite signs one month
        // is borrowed and the days recomputed so both share a sign before the Period is built.
        var months = target.u() - start.u()
        var days = target.e - start.e
        if (months > 0L && days < 0) {
            months -= 1L
            val shifted = start.G(months)
            days = (target.l() - shifted.l()).toInt()
        } else if (months < 0L && days > 0) {
            months += 1L
            days -= target.y()
        }
        // Kotlin division and remainder keep the sign, so -14 months splits into -1 year and -2
        // months, and 14 splits into 1 year and 2 months.
        val years = months / 12L
        val remainingMonths = (months % 12L).toInt()
        val period = Period.a(n.E(years), remainingMonths, days)
        // Recombines the Period into whole months: 1 year and 2 months returns 1 * 12 + 2 = 14.
        return (period.c * 12L + period.d).toInt()
    }

    /**
     * value must be set before h(month) runs, because h reads value as its start. The stored
     * CalendarDay is built from result.c.c and result.c.d with 1 as the last argument, and index
     * counts both end months: a span of 2 gives 3 items, numbered 0 to 2 in getItem.
     */
    constructor(result: CalendarDay, month: CalendarDay) {
        this.kind = 12
        this.value = CalendarDay(result.c.c, result.c.d.toInt(), 1)
        this.index = h(month) + 1
    }

    /**
     * Needs value to be a List, as stored by the ArrayList constructor; true while index is below
     * its size.
     */
    fun hasNextItem(): Boolean {
        return index < (value as List<*>).size
    }

    /**
     * Returns the element at index and then advances it; once the list is exhausted it throws
     * NoSuchElementException, so callers that can run out should test hasNextItem first.
     */
    fun nextItem(): okhttp3.y0_2 {
        if (hasNextItem()) {
            val items: List<okhttp3.y0_2> = value as List<okhttp3.y0_2>
            val value: okhttp3.y0_2 = items[index++]
            return value
        }
        throw NoSuchElementException()
    }

    /**
     * Kind 14; index keeps its default 0, so iteration starts at the first route.
     */
    constructor(routes: ArrayList<*>) {
        this.kind = 14
        this.value = routes
    }

    /**
     * Any kind other than 3 treats value as a BottomSheetBehavior and sets its state to index;
     * kind 3 instead passes index to g on the stored j_2. Both paths return true.
     */
    override fun onSheetClick(state: View): Boolean {
        if (this.kind != 3){
            (value as BottomSheetBehavior<*>).setState(index);
            return true
        }
        (value as com.velvovik.internal.consent.j_2).g(index);
        return true
    }

    /**
     * Same field as getCount; for the (active, canDim) constructor it is 1 or 0.
     */
    override fun c(): Int {
        return index
    }

    // Variable-length integer: the leading zero bits of the first byte give the count of extra bytes.
    @Throws(IOException::class)
    fun readVarLong(input: ExtractorInput): Long {
        val sample = value as MechanicResultConfig
        input.peekFully(sample.buffer, 0, 1, false)

        val data: Int = sample.buffer.get(0).toInt() and 255
        // A zero first byte has no marker bit, so the method returns Long.MIN_VALUE and leaves
        // index unchanged.
        if (data == 0) return Long.MIN_VALUE
        var i = 0
        var mask: Int = 128
        // mask moves right until it meets the first set bit; i counts the zero bits passed, which
        // equals the number of extra bytes to read.
        while ((data and mask) == 0) {
            mask = mask shr 1
            ++i
        }
        // The marker bit is cleared and the bits below it become the high part of the result.
        var result: Int = data and mask.inv()
        input.peekFully(sample.buffer, 1, i, false)
        var byte: Int = 0
        // Extra bytes are appended big-endian. Example: first byte 0x41 stops the mask at 0x40
        // with i = 1 and result 1; a next byte 0x02 gives 2 + (1 shl 8) = 258.
        while (byte < i) {
            byte++
            result = (sample.buffer[byte].toInt() and 255) + (result shl 8)
        }
        // Bytes are only peeked, so index is what records the bytes this method has consumed,
        // summed over calls; 258 above adds 2.
        index = index + (1 + i)
        return result.toLong()
    }

    /**
     * Returns true for every codec and instance.
     */
    override fun secureDecodersExplicit(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun createAllTables(connection: SqliteDatabase) {
            connection.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            connection.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            connection.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            connection.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            connection.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            connection.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            connection.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            connection.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            connection.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            connection.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // INSERT OR REPLACE overwrites the identity row on each call instead of failing on its
            // primary key.
            connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }

        @JvmStatic
        fun validateMigration(db: SqliteDatabase): y0_2 {
            val columnsDependency = HashMap<String, TableColumn>(2)
            // The first TableColumn argument follows the PRIMARY KEY order (1 and 2 for a
            // composite key, 0 for non-key columns) and the boolean follows NOT NULL, so a schema
            // change must be made here and in createAllTables alike.
            columnsDependency.put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", true, null))
            columnsDependency.put("prerequisite_id", TableColumn(2, 1, "prerequisite_id", "TEXT", true, null))
            val foreignKeysDependency = HashSet<TableForeignKey>(2)
            foreignKeysDependency.add(TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            foreignKeysDependency.add(TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id")))
            val indicesDependency = HashSet<TableIndex>(2)
            indicesDependency.add(TableIndex("index_Dependency_work_spec_id", listOf("work_spec_id"), false))
            indicesDependency.add(TableIndex("index_Dependency_prerequisite_id", listOf("prerequisite_id"), false))
            val infoDependency = TableInfo("Dependency", columnsDependency, foreignKeysDependency, indicesDependency)
            val existingDependency: TableInfo = TableInfo.read(db, "Dependency")
            if (infoDependency != existingDependency) {
                return y0_2("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + infoDependency + "\n Found:\n" + existingDependency, false)
            }
            // The 25 expected columns match the WorkSpec CREATE statement; the three with false
            // are the ones declared without NOT NULL.
            val columnsWorkSpec = HashMap<String, TableColumn>(25)
            columnsWorkSpec.put("id", TableColumn(1, 1, "id", "TEXT", true, null))
            columnsWorkSpec.put("state", TableColumn(0, 1, "state", "INTEGER", true, null))
            columnsWorkSpec.put("worker_class_name", TableColumn(0, 1, "worker_class_name", "TEXT", true, null))
            columnsWorkSpec.put("input_merger_class_name", TableColumn(0, 1, "input_merger_class_name", "TEXT", false, null))
            columnsWorkSpec.put("input", TableColumn(0, 1, "input", "BLOB", true, null))
            columnsWorkSpec.put("output", TableColumn(0, 1, "output", "BLOB", true, null))
            columnsWorkSpec.put("initial_delay", TableColumn(0, 1, "initial_delay", "INTEGER", true, null))
            columnsWorkSpec.put("interval_duration", TableColumn(0, 1, "interval_duration", "INTEGER", true, null))
            columnsWorkSpec.put("flex_duration", TableColumn(0, 1, "flex_duration", "INTEGER", true, null))
            columnsWorkSpec.put("run_attempt_count", TableColumn(0, 1, "run_attempt_count", "INTEGER", true, null))
            columnsWorkSpec.put("backoff_policy", TableColumn(0, 1, "backoff_policy", "INTEGER", true, null))
            columnsWorkSpec.put("backoff_delay_duration", TableColumn(0, 1, "backoff_delay_duration", "INTEGER", true, null))
            columnsWorkSpec.put("period_start_time", TableColumn(0, 1, "period_start_time", "INTEGER", true, null))
            columnsWorkSpec.put("minimum_retention_duration", TableColumn(0, 1, "minimum_retention_duration", "INTEGER", true, null))
            columnsWorkSpec.put("schedule_requested_at", TableColumn(0, 1, "schedule_requested_at", "INTEGER", true, null))
            columnsWorkSpec.put("run_in_foreground", TableColumn(0, 1, "run_in_foreground", "INTEGER", true, null))
            columnsWorkSpec.put("out_of_quota_policy", TableColumn(0, 1, "out_of_quota_policy", "INTEGER", true, null))
            columnsWorkSpec.put("required_network_type", TableColumn(0, 1, "required_network_type", "INTEGER", false, null))
            columnsWorkSpec.put("requires_charging", TableColumn(0, 1, "requires_charging", "INTEGER", true, null))
            columnsWorkSpec.put("requires_device_idle", TableColumn(0, 1, "requires_device_idle", "INTEGER", true, null))
            columnsWorkSpec.put("requires_battery_not_low", TableColumn(0, 1, "requires_battery_not_low", "INTEGER", true, null))
            columnsWorkSpec.put("requires_storage_not_low", TableColumn(0, 1, "requires_storage_not_low", "INTEGER", true, null))
            columnsWorkSpec.put("trigger_content_update_delay", TableColumn(0, 1, "trigger_content_update_delay", "INTEGER", true, null))
            columnsWorkSpec.put("trigger_max_content_delay", TableColumn(0, 1, "trigger_max_content_delay", "INTEGER", true, null))
            columnsWorkSpec.put("content_uri_triggers", TableColumn(0, 1, "content_uri_triggers", "BLOB", false, null))
            // WorkSpec declares no foreign keys, so an empty set is expected and any key found in
            // the database makes the comparison fail.
            val foreignKeysWorkSpec = HashSet<TableForeignKey>(0)
            val indicesWorkSpec = HashSet<TableIndex>(2)
            indicesWorkSpec.add(TableIndex("index_WorkSpec_schedule_requested_at", listOf("schedule_requested_at"), false))
            indicesWorkSpec.add(TableIndex("index_WorkSpec_period_start_time", listOf("period_start_time"), false))
            val infoWorkSpec = TableInfo("WorkSpec", columnsWorkSpec, foreignKeysWorkSpec, indicesWorkSpec)
            val existingWorkSpec: TableInfo = TableInfo.read(db, "WorkSpec")
            if (infoWorkSpec != existingWorkSpec) {
                return y0_2("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + infoWorkSpec + "\n Found:\n" + existingWorkSpec, false)
            }
            val columnsWorkTag = HashMap<String, TableColumn>(2)
            columnsWorkTag.put("tag", TableColumn(1, 1, "tag", "TEXT", true, null))
            columnsWorkTag.put("work_spec_id", TableColumn(2, 1, "work_spec_id", "TEXT", true, null))
            val foreignKeysWorkTag = HashSet<TableForeignKey>(1)
            foreignKeysWorkTag.add(TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val indicesWorkTag = HashSet<TableIndex>(1)
            indicesWorkTag.add(TableIndex("index_WorkTag_work_spec_id", listOf("work_spec_id"), false))
            val infoWorkTag = TableInfo("WorkTag", columnsWorkTag, foreignKeysWorkTag, indicesWorkTag)
            val existingWorkTag: TableInfo = TableInfo.read(db, "WorkTag")
            if (infoWorkTag != existingWorkTag) {
                return y0_2("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + infoWorkTag + "\n Found:\n" + existingWorkTag, false)
            }
            val columnsSystemIdInfo = HashMap<String, TableColumn>(2)
            columnsSystemIdInfo.put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", true, null))
            columnsSystemIdInfo.put("system_id", TableColumn(0, 1, "system_id", "INTEGER", true, null))
            val foreignKeysSystemIdInfo = HashSet<TableForeignKey>(1)
            foreignKeysSystemIdInfo.add(TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val indicesSystemIdInfo = HashSet<TableIndex>(0)
            val infoSystemIdInfo = TableInfo("SystemIdInfo", columnsSystemIdInfo, foreignKeysSystemIdInfo, indicesSystemIdInfo)
            val existingSystemIdInfo: TableInfo = TableInfo.read(db, "SystemIdInfo")
            if (infoSystemIdInfo != existingSystemIdInfo) {
                return y0_2("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + infoSystemIdInfo + "\n Found:\n" + existingSystemIdInfo, false)
            }
            val columnsWorkName = HashMap<String, TableColumn>(2)
            columnsWorkName.put("name", TableColumn(1, 1, "name", "TEXT", true, null))
            columnsWorkName.put("work_spec_id", TableColumn(2, 1, "work_spec_id", "TEXT", true, null))
            val foreignKeysWorkName = HashSet<TableForeignKey>(1)
            foreignKeysWorkName.add(TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val indicesWorkName = HashSet<TableIndex>(1)
            indicesWorkName.add(TableIndex("index_WorkName_work_spec_id", listOf("work_spec_id"), false))
            val infoWorkName = TableInfo("WorkName", columnsWorkName, foreignKeysWorkName, indicesWorkName)
            val existingWorkName: TableInfo = TableInfo.read(db, "WorkName")
            if (infoWorkName != existingWorkName) {
                return y0_2("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + infoWorkName + "\n Found:\n" + existingWorkName, false)
            }
            val columnsWorkProgress = HashMap<String, TableColumn>(2)
            columnsWorkProgress.put("work_spec_id", TableColumn(1, 1, "work_spec_id", "TEXT", true, null))
            columnsWorkProgress.put("progress", TableColumn(0, 1, "progress", "BLOB", true, null))
            val foreignKeysWorkProgress = HashSet<TableForeignKey>(1)
            foreignKeysWorkProgress.add(TableForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val indicesWorkProgress = HashSet<TableIndex>(0)
            val infoWorkProgress = TableInfo("WorkProgress", columnsWorkProgress, foreignKeysWorkProgress, indicesWorkProgress)
            val existingWorkProgress: TableInfo = TableInfo.read(db, "WorkProgress")
            if (infoWorkProgress != existingWorkProgress) {
                return y0_2("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + infoWorkProgress + "\n Found:\n" + existingWorkProgress, false)
            }
            val columnsPreference = HashMap<String, TableColumn>(2)
            columnsPreference.put("key", TableColumn(1, 1, "key", "TEXT", true, null))
            columnsPreference.put("long_value", TableColumn(0, 1, "long_value", "INTEGER", false, null))
            val foreignKeysPreference = HashSet<TableForeignKey>(0)
            val indicesPreference = HashSet<TableIndex>(0)
            val infoPreference = TableInfo("Preference", columnsPreference, foreignKeysPreference, indicesPreference)
            val existingPreference: TableInfo = TableInfo.read(db, "Preference")
            if (infoPreference != existingPreference) {
                return y0_2("Preference(androidx.work.impl.model.Preference).\n Expected:\n" + infoPreference + "\n Found:\n" + existingPreference, false)
            }
            // A null message with true is the success result, returned only after every table has
            // matched.
            return y0_2(null as Any?, true)
        }
    }
}
