/*
 * Routes many unrelated callback interfaces through one object: the kind number given to the
 * constructor picks which body runs inside a shared override, and the three captured values are
 * cast to whatever that body needs. Several bodies form a small SQLite event store. execute logs
 * an event and stores it by running this same class with kind 18 in a transaction, which lands in
 * the final branch of apply, while kinds 15, 16 and 17 of apply clean up rows, read events back
 * and build a dropped-event metrics report. Other bodies react to ad fetch and display results,
 * purchase results, an in-app review request and debug report text. Each cast only succeeds when
 * the creator passes values in the order its branch expects, so a kind and its argument order must
 * change together.
 */
package com.applovin.exoplayer2.a

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import callbacks.DisplayResultCallback
import clientmetrics.DroppedEventCount
import clientmetrics.MetricsReport
import clientmetrics.MetricsWindow
import clientmetrics.OverallMetrics
import clientmetrics.SourceMetrics
import clientmetrics.StorageUsage
import clock.WallClock
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProductDiscountPhase
import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.applovin.exoplayer2.h.ad_2
import com.applovin.exoplayer2.handlers.p_2
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.offerwall.ae_2
import com.fyber.offerwall.m0_2
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.ViewHelper
import com.dalnolor.haby.android.presentation.extension.applyColorTo
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionActivatedPopup
import com.dalnolor.haby.android.util.PurchasingManager
import com.my.target.common.models.ImageData
import com.my.target.d2_2
import com.my.target.l9_2
import com.my.target.u0_2
import com.my.target.z4_2
import deferred.DeferredRunnable
import eventstore.CursorAction
import eventstore.DbFunction
import eventstore.LocalEventDatabase
import eventstore.StoreConfig
import eventstore.StoredEvent
import eventstore.TimedAction
import encoding.PayloadEncoding
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import kotlin.collections.i0_2
import kotlin.math.ceil
import kotlin.math.min
import kotlin.text.q_2
import mediation.AnalyticsEvent
import app.ads.AutoRequestRebooter
import app.ads.BackoffRetryTask
import app.ads.BannerController
import app.ads.DebugReportFormatter
import app.ads.DisplayManager
import app.ads.DisplayRequest
import app.ads.FetchRequest
import mediation.NetworkSectionFormatter
import app.ads.PlacementConfig
import app.ads.PlacementShow
import mediation.TaggedLogger
import app.ads.TreeNode
import mediation.Waterfall
import app.ads.WaterfallTracker
import messages.showToast
import priority.PriorityCodes
import reporting.ReportBuilder
import scheduling.EventScheduler
import support.KeyValueBuilder
import sync.GuardedSection
import tasks.ExecutorListener
import tasks.PlayTask
import tasks.TaskCompleteListener
import tasks.TaskExecutors
import transport.Destination
import transport.EncodedBytes
import transport.EventRecord
import upload.WorkScheduler

// Runs one of several callback bodies, chosen by [kind], on the three captured values.
class t_2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : p_2.a<Any?>, com.applovin.impl.mediation.debugger.ui.d.d_2.a, SettableFuture.Listener<Any?>, Logger.a,
    GuardedSection<Any?>, DbFunction<Any?, Any?>, Continuation<Any?, Any?>, TaskCompleteListener<Any?>,
    ResultCallback<Any?>, d2_2.a, com.my.target.l_2.b_2, l9_2.a {

    /**
     * Shared completion handler for kinds 3 to 9 and 12. Any other kind falls to the
     * display-result branch at the end, so an unexpected kind is treated as that case and not
     * rejected.
     */
    override fun onComplete(data: Any?, error: Throwable?) {
        when (kind) {
            // Kinds 3, 4 and 5 only forward the captured adapter, request values and the outcome
            // to static NetworkAdapter helpers. data is cast to a nullable Boolean, and error is
            // passed through unchanged.
            3 -> NetworkAdapter.n(
                first as NetworkAdapter,
                second as Constants.AdType,
                third as PlacementShow,
                data as Boolean?,
                error,
            )
            4 -> NetworkAdapter.i(
                first as NetworkAdapter,
                second as FetchOptions,
                third as SettableFuture<*>,
                data as Boolean?,
                error,
            )
            5 -> NetworkAdapter.k(
                first as NetworkAdapter,
                second as PlacementShow,
                third as BannerWrapper,
                data as Boolean?,
                error,
            )
            // The received event list is not handled here. A DeferredRunnable built with marker 7
            // is attached to the platform modules' ready future, so it runs on recordService once
            // that future is ready.
            6 -> {
                val recordService = first as ScheduledExecutorService
                val analyticsEvent = second as AnalyticsEvent
                val startFailRetryManager = third as BackoffRetryTask
                val events = data as List<*>
                val platformModules = com.fyber.fairbid.internal.e_2.a.b()
                platformModules.ready.addListener(
                    DeferredRunnable(
                        events,
                        platformModules,
                        analyticsEvent,
                        startFailRetryManager,
                        7
                    ),
                    recordService
                )
            }
            // The display request is recorded only when data is exactly true; a null or false
            // outcome leaves trackedEvents and the close listener untouched.
            7 -> {
                val `this$0` = first as AutoRequestRebooter
                val showEvent = second as DisplayRequest
                val adDisplay = third as AdDisplay
                val success = data as Boolean?
                if (success == true) {
                    // trackedEvents is reassigned from the helper's return value rather than
                    // changed in place, so any code holding the old collection keeps seeing the
                    // old contents.
                    `this$0`.trackedEvents = i0_2.W(showEvent, `this$0`.trackedEvents)
                    // The close listener captures this tracker and the same display request, and
                    // it is dispatched on the tracker's own executor.
                    adDisplay.closeListener.addListener(
                        androidx.privacysandbox.ads.adservices.java.internal.a(18, `this$0`, showEvent),
                        `this$0`.executor
                    )
                }
            }
            // Reports how one network's fetch ended, as long as the waterfall is still running.
            8 -> {
                val `this$0` = first as WaterfallTracker
                val instanceFetch = second as FetchRequest
                val network = third as NetworkModel
                val fetchResult = data as FetchResult?

                if (`this$0`.isFinished.get()) {
                    return
                }
                // Both derived values are durations measured back from the same now, despite their
                // names. For example, if now is 10000 and the fetch started at 7000, startedAtMs
                // is 3000. If the result's time is 9500, completedAtMs is 500.
                val now = System.currentTimeMillis()
                val startedAtMs = now - instanceFetch.startTimeMs
                // A null fetchResult skips reporting and status logging entirely.
                fetchResult?.let {
                    val completedAtMs = now - it.time
                    if (it.isSuccess) {
                        `this$0`.eventReporter.reportFetchSuccess(
                            `this$0`.request,
                            network,
                            startedAtMs,
                            instanceFetch.requestInfo,
                            completedAtMs
                        )
                    } else {
                        var fetchFailure = it.fetchFailure
                        // Cancelled fetches and results without a failure object produce no
                        // report, although the status log below still runs for them.
                        if (fetchFailure != null && fetchFailure.errorType != RequestFailure.CANCELED) {
                            if (fetchFailure.errorType == RequestFailure.ADAPTER_NOT_STARTED) {
                                // The adapter's recorded start-failure reason is looked up by
                                // network name and passed on with the not-started report.
                                val startFailureReason = kotlinx.coroutines.b0_2.b(
                                    `this$0`.adapterPool.startFailureReasons,
                                    network.name
                                ) as m0_2
                                `this$0`.eventReporter.reportAdapterNotStarted(
                                    `this$0`.request,
                                    network,
                                    startFailureReason
                                )
                            } else {
                                // A plain no-fill is reported without a message
                                if (fetchFailure.errorType == RequestFailure.NO_FILL) {
                                    fetchFailure = null
                                }
                                // Any failure other than not-started and cancelled goes here,
                                // carrying its message unless it was a no-fill.
                                `this$0`.eventReporter.reportFetchFailure(
                                    `this$0`.request,
                                    network,
                                    startedAtMs,
                                    instanceFetch.requestInfo,
                                    completedAtMs,
                                    fetchFailure?.message
                                )
                            }
                        }
                    }

                    // The status is logged only when the helper returns a non-null value for this
                    // result.
                    com.bumptech.glide.c_2.a(it)?.let { status ->
                        WaterfallTracker.logFetchStatus(network, status, null)
                    }
                }
            }
            // On a successful show, the lifecycle event is stored under the placement id of the
            // show event, so the two captured requests play different roles.
            9 -> {
                val adShowLifecycleEvent: DisplayRequest = second as DisplayRequest
                val adLifecycleEvent: DisplayRequest = third as DisplayRequest

                val success = data as Boolean?
                if (success == true) {
                    (first as BannerController).lifecycleEvents.put(
                        adShowLifecycleEvent.placementShow.placementId,
                        adLifecycleEvent
                    )
                }
            }
            // Drops the given fills of this ad type from the display manager's fill tracker. The
            // incoming data is ignored.
            12 -> {
                val displayManager = first as DisplayManager
                val invalidatedFills = second as Set<*>
                val adType = third as Constants.AdType
                displayManager.fillTracker.invalidate(invalidatedFills, adType)
            }
            else -> {
                // The callback may be null. It is invoked only when both it and the display result
                // are present, with the captured placement and display.
                val callback = first as DisplayResultCallback?
                val placementShow = second as PlacementShow
                val adDisplay = third as AdDisplay
                val result = data as DisplayResult?
                if (result != null && callback != null) {
                    callback.invoke(result, placementShow, adDisplay)
                }
            }
        }
    }

    /**
     * Continuation step: passes the two captured tasks and the task that just finished to a static
     * remote-config helper, and returns whatever it returns.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirebaseRemoteConfig.g(
            first as FirebaseRemoteConfig,
            second as Task<*>,
            third as Task<*>,
            task
        )
    }

    /**
     * Writes one event for a destination. A debug line is logged first, then the row insert runs
     * in a transaction, and finally upload work is scheduled for that destination.
     */
    override fun execute(): Any? {
        val scheduler = first as EventScheduler
        val destination = second as Destination
        val event = third as EventRecord
        val dbOpenHelper = scheduler.eventStore as LocalEventDatabase
        val values = arrayOf<Any?>(
            destination.priority,
            event.transportName,
            destination.backendName
        )
        // The tag comes from a helper applied to the store name; the message is built only when
        // debug logging (level 3, Log.DEBUG) is enabled for that tag.
        val tag = com.bumptech.glide.e_2.t("SQLiteEventStore")
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Storing event with priority=%s, name=%s for destination %s",
                    *values
                )
            )
        }
        // The transaction body is this class with kind 18, which reaches the last branch of apply
        // with the database helper, event and destination. The inserted row id, or -1 when the
        // store is full, is cast to Long and not used further.
        dbOpenHelper.runInTransaction(
            t_2(
                18,
                dbOpenHelper,
                event,
                destination
            )
        ) as Long

        (scheduler.workScheduler as WorkScheduler).schedule(destination, 1, false)
        return null
    }

    /**
     * Forwards the received string, together with the three captured values, to a static helper.
     */
    override fun a(s: String?) {
        u0_2.a(
            first as u0_2,
            second as com.my.target.b_2,
            third as Context,
            s
        )
    }

    /**
     * Forwards the captured values and the parameter, cast to the expected types, to a static
     * function.
     */
    override fun invoke(param: Any?) {
        a.N(first as b_2.a, second as ad_2, third as com.applovin.exoplayer2.j.h_2, param as b_2)
    }

    /**
     * Database functions chosen by kind. Kind 15 cleans up, 16 maps event rows, 17 builds a
     * metrics report, and any other kind (18 from execute) inserts an event.
     */
    override fun apply(param: Any?): Any? = when (kind) {
        15 -> {
            val dbOpenHelper = first as LocalEventDatabase
            val deleteEventsByNumAttemptsSql = second as String
            val selectEventsWithoutPayloadsSql = third as String
            val db = param as SQLiteDatabase
            // The caller-supplied delete statement runs first. Its rows are gone before the second
            // query is read.
            db.compileStatement(deleteEventsByNumAttemptsSql).execute()
            // Rows from the payload-less query are handed to a CursorAction bound to this database
            // helper with marker 1.
            LocalEventDatabase.readCursor(
                db.rawQuery(selectEventsWithoutPayloadsSql, null),
                CursorAction(dbOpenHelper, 1)
            )
            // After that read, any event with 16 or more attempts is removed regardless of what
            // the first statement covered.
            db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
            null
        }
        // Turns each cursor row into a StoredEvent for the given destination and appends it to the
        // caller's list. The cursor is read to its end.
        16 -> {
            val dbOpenHelper = first as LocalEventDatabase
            @Suppress("UNCHECKED_CAST")
            val list = second as MutableList<Any?>
            val dbParams = third as Destination
            val cursor = param as Cursor
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // A nonzero value in column 7 selects the in-row payload path; zero means the
                // bytes live in event_payloads.
                val contextId =
                    cursor.getInt(7)
                val inline = contextId != 0
                val b = androidx.appcompat.widget.w_2(7)
                b.i = HashMap()
                // Columns 1, 2 and 3 fill the string and the two long fields of the builder in
                // that order.
                b.s(cursor.getString(1))
                b.g = cursor.getLong(2)
                b.h = cursor.getLong(3)

                if (inline) {
                    // A null encoding column falls back to the store's default encoding on both
                    // payload paths.
                    val payloadEncoding = cursor.getString(4)
                    b.q(
                        EncodedBytes(
                            if (payloadEncoding == null) LocalEventDatabase.DEFAULT_ENCODING else PayloadEncoding(payloadEncoding),
                            cursor.getBlob(5)
                        )
                    )
                } else {
                    // Chunked payload: the bytes column of event_payloads for this event id is
                    // queried in sequence_num order and handed to readCursor. Its result must be a
                    // ByteArray, or the cast throws.
                    val payloadEncoding = cursor.getString(4)
                    b.q(
                        EncodedBytes(
                            if (payloadEncoding == null) LocalEventDatabase.DEFAULT_ENCODING else PayloadEncoding(payloadEncoding),
                            LocalEventDatabase.readCursor(dbOpenHelper.openDatabase().query(
                                "event_payloads",
                                arrayOf("bytes"),
                                "event_id = ?",
                                arrayOf(eventId.toString()),
                                null,
                                null,
                                "sequence_num"
                            ), com.applovin.exoplayer2.m.t_2(7)) as ByteArray
                        )
                    )
                }

                // Column 6 is optional. The builder field stays at its default when the column is
                // SQL NULL.
                if (!cursor.isNull(6)) {
                    b.e = cursor.getInt(6)
                }

                // The row id becomes the stored event's id, so later deletes or updates can target
                // the same row.
                val eventInternal = StoredEvent(eventId, dbParams, b.h())

                list.add(eventInternal)
            }
            null
        }
        // Builds a metrics report. Dropped-event counts from the cursor are grouped per backend,
        // then the time window, storage use and namespace are added.
        17 -> {
            val dbOpenHelper = first as LocalEventDatabase
            @Suppress("UNCHECKED_CAST")
            val fetchResultMap = second as MutableMap<String, MutableList<Any?>>
            val backendRequestBuilder = third as ReportBuilder
            val cursor = param as Cursor
            while (cursor.moveToNext()) {
                val backendName = cursor.getString(0)
                val reasonCode = cursor.getInt(1)
                // Each known drop reason is matched by its numeric code. An unknown code is logged
                // and counted as REASON_UNKNOWN instead of failing the whole report.
                val reason = when {
                    reasonCode == LogEventDropped.Reason.REASON_UNKNOWN.number -> LogEventDropped.Reason.REASON_UNKNOWN
                    reasonCode == LogEventDropped.Reason.MESSAGE_TOO_OLD.number -> LogEventDropped.Reason.MESSAGE_TOO_OLD
                    reasonCode == LogEventDropped.Reason.CACHE_FULL.number -> LogEventDropped.Reason.CACHE_FULL
                    reasonCode == LogEventDropped.Reason.PAYLOAD_TOO_BIG.number -> LogEventDropped.Reason.PAYLOAD_TOO_BIG
                    reasonCode == LogEventDropped.Reason.MAX_RETRIES_REACHED.number -> LogEventDropped.Reason.MAX_RETRIES_REACHED
                    reasonCode == LogEventDropped.Reason.INVALID_PAYLOD.number -> LogEventDropped.Reason.INVALID_PAYLOD
                    reasonCode == LogEventDropped.Reason.SERVER_ERROR.number -> LogEventDropped.Reason.SERVER_ERROR
                    else -> {
                        com.bumptech.glide.e_2.m(
                            "SQLiteEventStore",
                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                            reasonCode
                        )
                        LogEventDropped.Reason.REASON_UNKNOWN
                    }
                }

                // Column 2 holds the count. The backend's list is created on first sight, so
                // repeated backends append to the same list.
                val count = cursor.getLong(2)
                if (!fetchResultMap.containsKey(backendName)) {
                    fetchResultMap[backendName] = ArrayList()
                }
                fetchResultMap[backendName]!!.add(DroppedEventCount(count, reason))
            }
            // Each backend becomes one SourceMetrics entry whose list is wrapped as unmodifiable
            // before it is added to the builder's sources.
            for ((key, value) in fetchResultMap) {
                val sourceBuilder = KeyValueBuilder(19)
                sourceBuilder.key = key
                sourceBuilder.values = value
                @Suppress("UNCHECKED_CAST")
                (backendRequestBuilder.sources as MutableList<Any?>).add(
                    SourceMetrics(
                        sourceBuilder.key as String,
                        Collections.unmodifiableList(sourceBuilder.values as List<*>)
                    )
                )
            }

            // The window comes from a TimedAction stamped with the current wall clock time and run
            // in its own transaction.
            backendRequestBuilder.window = dbOpenHelper.runInTransaction(
                TimedAction(
                    (dbOpenHelper.clock as WallClock).now(), 0)
            ) as MetricsWindow

            val b = androidx.appcompat.app.w_2(18)
            // Storage used is page size times page count. For example, 4096-byte pages times 250
            // pages gives 1,024,000 bytes. Here the limit is taken from StoreConfig.DEFAULT, not
            // from the helper's config.
            val pageCount2: Long = dbOpenHelper.openDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
            val pageSize2: Long = dbOpenHelper.openDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong()
            val currentCacheSizeBytes2 = pageSize2 * pageCount2
            val maxStorageBytes2 = StoreConfig.DEFAULT.maxStorageBytes
            b.d = StorageUsage(
                currentCacheSizeBytes2,
                maxStorageBytes2
            )

            backendRequestBuilder.overall = OverallMetrics(b.d as StorageUsage)

            // The namespace may be null and is passed into the report as it is.
            backendRequestBuilder.namespace =
                dbOpenHelper.namespaceProvider.get() as String?

            MetricsReport(
                backendRequestBuilder.window as MetricsWindow,
                Collections.unmodifiableList(backendRequestBuilder.sources as List<*>),
                backendRequestBuilder.overall as OverallMetrics,
                backendRequestBuilder.namespace as String?
            )
        }
        else -> {
            // Inserts one event. It returns the new events row id, or -1 when the database is
            // already at its size limit.
            val dbOpenHelper = first as LocalEventDatabase
            val backendName = second as EventRecord
            val dbParams = third as Destination
            val db = param as SQLiteDatabase
            val pageCount = dbOpenHelper.openDatabase()
                .compileStatement("PRAGMA page_count")
                .simpleQueryForLong()
            val pageSize = dbOpenHelper.openDatabase()
                .compileStatement("PRAGMA page_size")
                .simpleQueryForLong()
            val currentCacheSizeBytes = pageSize * pageCount
            val params = dbOpenHelper.config

            // Reaching the limit exactly already counts as full. The event is recorded as one
            // CACHE_FULL drop for its transport name, and nothing is inserted.
            if (currentCacheSizeBytes >= params.maxStorageBytes) {
                dbOpenHelper.recordDropped(1L, LogEventDropped.Reason.CACHE_FULL, backendName.transportName)
                -1L
            } else {
                // The destination's transport_contexts row is reused when it exists. Otherwise a
                // new row is inserted and its row id becomes the context id.
                var dbParamsId = LocalEventDatabase.findContextId(db, dbParams)
                if (dbParamsId == null) {
                    val values = ContentValues()
                    values.put("backend_name", dbParams.backendName)
                    values.put(
                        "priority",
                        PriorityCodes.toCode((dbParams.priority))
                    )
                    // A new context starts with next_request_ms 0. Extras are stored as Base64
                    // text (flag 0 is Base64.DEFAULT) only when present.
                    values.put("next_request_ms", 0)
                    dbParams.extras?.let {
                        values.put(
                            "extras", Base64.encodeToString(
                                it, 0
                            )
                        )
                    }
                    dbParamsId = db.insert("transport_contexts", null, values)
                }

                val payloadBytes = backendName.payload.bytes
                // A payload is inline when its size is at or below maxInlineBytes. A payload of
                // exactly the limit still fits in the events row.
                val inline = payloadBytes.size <= params.maxInlineBytes

                val values1 = ContentValues()
                values1.put("context_id", dbParamsId)
                values1.put("transport_name", backendName.transportName)
                values1.put("timestamp_ms", backendName.timestampMs)
                values1.put("uptime_ms", backendName.uptimeMs)
                values1.put("payload_encoding", backendName.payload.encoding.name)
                values1.put("code", backendName.code)
                values1.put("num_attempts", 0)
                values1.put("inline", inline)
                // Chunked events keep an empty array in the payload column; the real bytes go to
                // event_payloads below.
                values1.put("payload", if (inline) payloadBytes else ByteArray(0))
                val eventId = db.insert("events", null, values1)
                if (!inline) {
                    // Payloads above the inline limit are split into numbered chunks
                    val chunks = ceil(payloadBytes.size.toDouble() / params.maxInlineBytes).toInt()
                    for (i in 1..chunks) {
                        val start = (i - 1) * params.maxInlineBytes
                        val end = min(i * params.maxInlineBytes, payloadBytes.size)
                        val bytes = payloadBytes.copyOfRange(start, end)
                        val values2 = ContentValues()
                        values2.put("event_id", eventId)
                        values2.put("sequence_num", i)
                        values2.put("bytes", bytes)
                        db.insert("event_payloads", null, values2)
                    }
                }

                // Each metadata entry becomes its own event_metadata row keyed by the new event
                // id. Keys and values are written as strings.
                val metaData = backendName.metadata
                for ((key, value) in Collections.unmodifiableMap(
                    metaData
                )) {
                    val values2 = ContentValues()
                    values2.put("event_id", eventId)
                    values2.put("name", key as String?)
                    values2.put("value", value as String?)
                    db.insert("event_metadata", null, values2)
                }

                eventId
            }

        }
    }

    /**
     * Result handler with two bodies: kind 21 fills the subscription popup, and any other kind
     * handles a purchase outcome.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            21 -> {
                val `this$0` = first as SubscriptionActivatedPopup
                val expiresAt = second as String
                val premiumInfo = third as SelnodexProfile.AccessLevel?
                result as SelnodexResult<*>
                if (result is SelnodexResult.Success) {
                    @Suppress("UNCHECKED_CAST")
                    val product = (result.value as List<SelnodexPaywallProduct>).find { product ->
                        premiumInfo?.vendorProductId?.let {
                            q_2.q(it, product.vendorProductId, false)
                        } ?: false
                    }
                    val priceString = product?.price?.localizedString
                    // The first intro phase that is paid upfront, pay-as-you-go or a free trial
                    // supplies the period, keeping only its letters. For example, 1 week becomes
                    // week.
                    val periodString = product?.subscriptionDetails
                        ?.introductoryOfferPhases
                        ?.find { phase ->
                            listOf(
                                SelnodexProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                                SelnodexProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO,
                                SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL
                            ).contains(phase.paymentMode)
                        }
                        ?.localizedSubscriptionPeriod
                        ?.filter { it.isLetter() }

                    // The combined text is price, slash, period, and it is inserted into the trial
                    // info string after the expiry text.
                    val fullPriceString = "$priceString/$periodString"
                    val string = `this$0`.resources.getString(R.string.sub_freetrial_info)
                    val text = String.format(string, expiresAt, fullPriceString)

                    // Each highlight range runs from the text's first occurrence to that index
                    // plus its length. For example, an expiry found at 10 with length 6 gives 10
                    // to 16.
                    val priceTextIndex = text.indexOf(expiresAt)
                    val priceStringIndex = text.indexOf(fullPriceString)

                    `this$0`.binding.textInfoMessage.applyColorTo(
                        text,
                        listOf(
                            priceTextIndex to expiresAt.length + priceTextIndex,
                            priceStringIndex to fullPriceString.length + priceStringIndex
                        )
                    )
                    `this$0`.binding.textInfoMessage.visibility = View.VISIBLE
                } else if (result is SelnodexResult.Error) {
                    `this$0`.requireActivity().showToast("Product is unavailable")
                    `this$0`.dismissAllowingStateLoss()
                }
            }
            else -> {
                val `this$0` = first as PurchasingManager
                val product = second as SelnodexPaywallProduct
                @Suppress("UNCHECKED_CAST")
                val restore = third as ((state: Boolean) -> Unit)?
                result as SelnodexResult<*>

                when (result) {
                    is SelnodexResult.Success -> {
                        // Only a profile that has a premium access level is stored and shown as a
                        // successful purchase; a success without it changes nothing on screen.
                        val premiumInfo =
                            (result.value as SelnodexProfile?)?.accessLevels?.get("premium")
                        if (premiumInfo != null) {
                            `this$0`.premiumRepository.setPremiumInfo(premiumInfo)
                            `this$0`.showPurchaseResult(
                                true,
                                R.string.thanks_for_purchase,
                                R.string.buy_premium,
                                product,
                                restore
                            )
                            io.grpc.internal.l_2.b("BOUGT $premiumInfo", "SELNODEX")
                        }
                    }
                    is SelnodexResult.Error -> {
                        // Pending and already-owned purchases are shown with a true first flag. A
                        // cancel by the user only calls restore with false, with no message. Every
                        // other error is shown with a false flag and the expired-sale text.
                        when (result.error.selnodexErrorCode) {
                            SelnodexErrorCode.PENDING_PURCHASE ->{
                                `this$0`.showPurchaseResult(
                                    true,
                                    R.string.purchase_is_pending,
                                    R.string.buy_premium,
                                    product, restore
                                )
                            }
                            SelnodexErrorCode.ITEM_ALREADY_OWNED ->{
                                `this$0`.showPurchaseResult(
                                    true,
                                    R.string.you_already_bought_premium,
                                    R.string.buy_premium,
                                    product, restore
                                )
                            }
                            SelnodexErrorCode.USER_CANCELED ->{
                                restore?.invoke(false)
                            }
                            else -> {
                                `this$0`.showPurchaseResult(
                                    false,
                                    R.string.wrong_buy_error,
                                    R.string.buy_premium_sale_is_expired,
                                    product, restore
                                )
                            }
                        }
                        // Every error outcome is logged, including user cancels.
                        io.grpc.internal.l_2.b("BOUGT error ${result.error}", "SELNODEX")
                    }
                }
            }
        }
    }

    /**
     * The captured callback runs first whether or not the review-info task succeeded. The review
     * flow is launched only on success.
     */
    override fun onComplete(task: PlayTask<Any?>) {
        val callback = first as () -> Unit
        val manager = second as com.google.android.play.core.review.c_2
        val review = third as ViewHelper
        callback()
        if (task.isSuccessful()) {
            val reviewInfo = task.getResult() as ReviewInfo
            // The review flow is started for the helper's activity. A listener built with marker
            // 18 is registered on the main executor, then flushListeners is called so the
            // registered listeners are notified.
            val flow = manager.a(review.activity, reviewInfo)
            flow.listeners.add(
                ExecutorListener(
                    TaskExecutors.MAIN,
                    f_2(18)
                )
            )
            flow.flushListeners()
        }
    }

    override fun onClick(
        source: com.applovin.impl.mediation.debugger.ui.d.a?,
        item: com.applovin.impl.mediation.debugger.ui.d.c_2?
    ) {
        // Kind 1 forwards the click to one debugger screen helper; any other kind goes to the
        // other helper, together with its captured list.
        when (kind) {
            1 -> {
                com.applovin.impl.mediation.debugger.ui.a.c_2.a(
                    first as com.applovin.impl.mediation.debugger.ui.a.c_2,
                    second as com.applovin.impl.sdk.o_2,
                    third as com.applovin.impl.mediation.debugger.b.a.a,
                    source,
                    item
                )
            }
            else -> {
                com.applovin.impl.mediation.debugger.ui.a.d_2.c(
                    first as com.applovin.impl.mediation.debugger.ui.a.d_2,
                    second as List<*>,
                    third as com.applovin.impl.sdk.o_2,
                    source,
                    item
                )
            }
        }
    }

    /**
     * Forwards the received object and error message, along with the captured values, to a static
     * helper.
     */
    override fun a(o: com.my.target.o_2?, errorMsg: String?) {
        com.my.target.l_2.b(
            first as com.my.target.l_2,
            second as z4_2,
            third as Context,
            o,
            errorMsg
        )
    }

    /**
     * Forwards the visibility flag with the weakly held image view, the image data and the
     * captured listener.
     */
    override fun a(isVisible: Boolean) {
        d2_2.a(
            first as WeakReference<ImageView?>?,
            second as ImageData?,
            third as d2_2.a?,
            isVisible
        )
    }

    /**
     * Builds a text string: kind 10 gives a formatted log line, and any other kind gives a
     * placement debug report.
     */
    override fun a_5(): String {
        return when (kind) {
            10 -> {
                val textLog = first as TaggedLogger
                val message = second as String?
                val args = third as Array<Any?>
                // Formatting uses Locale.ENGLISH so numbers render the same on every device. The
                // message must be non-null, and its placeholders must fit args.
                val resultMessage = String.format(
                    Locale.ENGLISH,
                    message!!,
                    *args
                )
                val thread = Thread.currentThread()
                // The result is shaped as thread name, logger name, the detail in parentheses,
                // then the message after the logger's transform.
                thread.name + ": " + textLog.name + " (" + textLog.detail + ") - " + (textLog.transform.invoke(
                    resultMessage
                ) as String?)
            }
            else -> {
                val placementShow = first as com.fyber.offerwall.e_2
                val waterfall = second as Waterfall
                val networksGroupedByType = third as Map<*, *>
                val placement = placementShow.a_4
                // The two network groups are looked up by their section keys and may be missing;
                // they are passed to the formatter as null in that case.
                val traditionalNetworks = networksGroupedByType[ae_2.NON_TRADITIONAL] as List<*>?
                val programaticNetworks = networksGroupedByType[ae_2.PROGRAMMATIC] as List<*>?
                val placementOption = placementShow.b
                // The header names the requested placement, its id and its ad type, and the body
                // below is wrapped under it.
                val placementInfo =
                    "Requested placement - ${placement.name} (id: ${placement.id}) with ad type - ${placement.adType}"

                " \n" + DebugReportFormatter.wrapReport(
                    placementInfo,
                    """${DebugReportFormatter.describeRequest(waterfall.mediationRequest).render()}
            |
            |${TreeNode(
                        "Waterfall Mediation Networks",
                        if (waterfall.entries.isEmpty()) {
                            listOf(TreeNode("None", emptyList()))
                        } else {
                            waterfall.entries.map { networkEntry ->
                                val networkModel = networkEntry.networkModel
                                val fetchResult = networkEntry.fetchResult
                                val expandableNodes = ArrayList<TreeNode>(3)
                                expandableNodes.add(TreeNode("instance id: ${networkModel.instanceId}", emptyList()))
                                expandableNodes.add(TreeNode("pricing value: ${networkModel.j}", emptyList()))
                                if (fetchResult.isSuccess || fetchResult.fetchFailure?.errorType != RequestFailure.NOT_YET_REQUESTED) {
                                    val result =
                                        if (fetchResult.isSuccess) "Fill" else "${fetchResult.fetchFailure}"
                                    expandableNodes.add(TreeNode("fetch result: $result", emptyList()))
                                }
                                val name = networkModel.name
                                TreeNode("Network name: $name", expandableNodes)
                            }
                        }
                    ).render()}
            |${NetworkSectionFormatter.format(
                        "Non traditional Networks",
                        traditionalNetworks,
                        false
                    )}
            |${NetworkSectionFormatter.format(
                        "Programmatic Networks",
                        programaticNetworks,
                        true
                    )}
            |
            |${StringBuilder("Fyber Marketplace URL:\n\t").run {
                if (placementOption != PlacementConfig.EMPTY)
                    append(placementOption.label)
                else append("No URL found")
                return@run this.toString()
            }}""".trimMargin()
                )
            }
        }
    }
}
