/*
 * Runs one of four billing steps, chosen by kind, using the untyped first and second values cast
 * to the types each step expects. Kinds 0 and 1 react to a finished billing setup. On an OK
 * response, they build a per-type listener for both in-app and subscription SKUs, add it to a
 * shared set, and submit a query job to an executor. Kind 2 queries purchases asynchronously if
 * the client is ready; otherwise it resubmits itself wrapped in a DeferredTask. Any other kind
 * builds a BillingClient and starts its connection, handing the result to a setup listener.
 */
package billing

import app.ads.BaseTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.common.reflect.r_2
import kotlin.collections.a0_2
import okhttp3.p_2
import utils.ClockSource

/**
 * first and second carry different objects per kind; a value of the wrong type fails with
 * ClassCastException at its cast inside run.
 */
class BillingTask(val kind: Int, val first: Any?, val second: Any?) : BaseTask(1) {
    /**
     * Swaps the argument order: the result becomes first and the listener becomes second, which is
     * the layout the kind 0 and 1 branches read.
     */
    constructor(billingClientStateListener: BillingClientStateListener, billingResult: BillingResult, kind: Int):
            this(kind, billingResult, billingClientStateListener)

    override fun run() {
        when (kind) {
            0 ->{
                val builder = second as AdsManagerBuilder
                val billingResult: BillingResult = first as BillingResult

                // Any response code other than OK queues nothing and schedules no retry.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    var info = listOf("inapp", BillingClient.SkuType.SUBS)

                    for (s in info) {

                        val holder: r_2 = builder.listenerHolder
                        var initTask: InitTask =
                            InitTask(
                                builder.config, builder.billingClient, builder.workerExecutor,
                                builder.uiExecutor, builder.billingInfoManager,
                                s,
                                holder, ClockSource()
                            )
                        (holder.f as MutableSet<Any?>).add(initTask)
                        // The init task is added to the holder's set before the query is
                        // submitted, so it is already registered when the worker runs.
                        builder.workerExecutor.execute(QueryTask(0, builder, s, initTask))
                    }


                }
            }
            1 -> {
                val v4 = second as com.yandex.metrica.billing.v4.library.a
                val billingResult: BillingResult = first as BillingResult

                if (billingResult.responseCode == BillingResponseCode.OK) {

                    var skuTypes: List<String> = a0_2.g(arrayOf("inapp",  "subs")) as List<String>

                    for (s in skuTypes) {

                        var listener = com.yandex.metrica.billing.v4.library.b_2(
                            v4.c, v4.d,
                            v4.e, s,
                            v4.f
                        )
                        (v4.f.d as MutableSet<Any?>).add(listener)
                        // Each SKU type gets its own listener and its own query job on the
                        // executor returned by v4.e.c().
                        v4.e.c().execute(QueryTask(s, listener, v4, 4))
                    }
                }
            }
            2 -> {
                var task = first as com.yandex.metrica.billing.v4.library.d_2

                // When the client is not ready, the same task object is wrapped in a DeferredTask
                // with code 5 and handed to the executor from task.e.a().
                if (task.d.isReady()) {
                    var skuType = task.c
                    var listener = second as com.yandex.metrica.billing.v4.library.c_2
                    task.d.queryPurchasesAsync(skuType, listener)
                } else {
                    var r = DeferredTask(this, 5)
                    task.e.a().execute(r)
                }

            }
            else -> {
                var owner: ToggleState = first as ToggleState
                var sc: PurchasesUpdatedListener = p_2(1)
                var builder =
                    BillingClient.newBuilder(owner.context)
                builder.setListener(sc)
                // The client is built with pending purchases enabled, and purchase updates go to
                // the p_2 listener set above.
                var billingClient: BillingClient = builder.enablePendingPurchases().build()

                var consumePurchase: com.yandex.metrica.impl.ob.p_2 =
                    second as com.yandex.metrica.impl.ob.p_2

                var b = com.yandex.metrica.billing.v4.library.a(consumePurchase, billingClient, owner)
                // startConnection is asynchronous; the outcome is reported to b, which wraps the
                // consume callback, the client and the owner.
                billingClient.startConnection(b)
            }
        }

    }
}
