/*
 * Sends app events to an external receiver service over a bound binder. getReceiverServiceIntent
 * picks an intent for one of two packages that both resolves and passes signature checks.
 * sendEventsToRemoteService binds with it and waits on a ServiceBinderConnection latch for the
 * binder. It then writes the bundle from EventsManager.buildEventBundle into a raw transaction and
 * unbinds. The class also fills several unrelated interfaces: a fixed encode strategy, template
 * lookup, binder interface lookup and point parsing.
 */
package app.events

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

import com.airbnb.lottie.parser.moshi.JsonReader.Token
import com.airbnb.lottie.parser.moshi.a
import com.bumptech.glide.load.DataSource
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.ServiceResult
import com.google.android.play.core.internal.a0_2
import com.google.android.play.core.internal.b0_2
import com.google.android.play.core.internal.c0_2
import com.google.android.play.core.internal.k_2
import com.yandex.div2.DivGallery.CrossContentAlignment

import common.SignatureValidator

import crashshield.CrashGuard

import helpers.StringPrefixer

import java.util.concurrent.TimeUnit

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.s_2
import kotlin.reflect.jvm.internal.impl.types.j0_2

import org.json.JSONObject

import parser.JsonPoints
import parser.ValueParser

import receiver.ReceiverServiceProxy
import receiver.ReceiverServiceStub

import reflectfilters.DeserializerExtension

import sdk.SdkConfig

import strategy.Strategies
import strategy.Strategy
import strategy.StrategyProvider

import templatemodel.Template

import templates.TemplateProvider

class RemoteServiceClient : k_2, StrategyProvider, TemplateProvider, s_2, ValueParser<PointF>, DeserializerExtension {
    /**
     * Returns Strategies.DEFAULT for every data source.
     */
    override fun getEncodeStrategy(source: DataSource): Strategy =
        Strategies.DEFAULT

    /**
     * Passes this object, the template id and the card to StringPrefixer.resolveTemplate.
     */
    override fun parseTemplate(templateId: String, card: JSONObject): Template =
        StringPrefixer.resolveTemplate(this, templateId, card)

    /**
     * Returns null for a null binder. Otherwise it returns the binder's local interface when that
     * is a c0_2, or wraps the binder in a0_2.
     */
    override fun c(iBinder: IBinder?): Any? {
        // touches the stub class; the value is unused
        b0_2.c
        return if (iBinder == null) {
            null
        } else {
            val localInterface: IInterface? =
                iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService")
            if (localInterface is c0_2) localInterface else a0_2(iBinder)
        }
    }

    override fun d(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: j0_2,
        upperBound: j0_2
    ): kotlin.reflect.jvm.internal.impl.types.e0_2 {
        // Always throws, whatever the arguments.
        throw IllegalArgumentException("This method should not be used.")
    }

    /**
     * Picks how to read the point from the next token. Arrays and objects both go through
     * JsonPoints.readPoint. For NUMBER, if the two l() calls return 3 and 4 and scale is 2, the
     * point is (6, 8); t() then runs until j() returns false.
     */
    override fun parseValue(reader: a, scale: Float): PointF {
        var point: PointF
        val token = reader.o()
        if (token == Token.BEGIN_ARRAY) {
            point = JsonPoints.readPoint(reader, scale)
        } else if (token == Token.BEGIN_OBJECT) {
            point = JsonPoints.readPoint(reader, scale)
        } else if (token == Token.NUMBER) {
            point = PointF(reader.l().toFloat() * scale, reader.l().toFloat() * scale)
            while (reader.j()) {
                reader.t()
            }
        } else {
            // Any other token fails, and the message names the token.
            throw IllegalArgumentException("Cannot convert json to point. Next token is " + token)
        }
        return point
    }

    /**
     * Tries the first package and then the fallback; a package is chosen only if its service
     * resolves and SignatureValidator accepts it. Returns null when neither qualifies, when there
     * is no package manager, or on a throwable.
     */
    fun getReceiverServiceIntent(context: Context): Intent? {
        if (CrashGuard.isCrashing(this)) return null
        try {
            val packageMgr: PackageManager = context.packageManager ?: return null
            var intent: Intent = Intent("ReceiverService")
            intent.setPackage("com.facebook.katana")
            if (packageMgr.resolveService(intent, 0) != null) {
                if (SignatureValidator.validateSignature(context, "com.facebook.katana")) {
                    return intent
                }
            }
            // A fresh intent is built so the fallback package does not inherit the first one.
            intent = Intent("ReceiverService")
            intent.setPackage("com.facebook.wakizashi")
            if (packageMgr.resolveService(intent, 0) != null) {
                if (SignatureValidator.validateSignature(context, "com.facebook.wakizashi")) {
                    return intent
                }
            }
            return null
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
            return null
        }
    }

    /**
     * Returns SERVICE_NOT_AVAILABLE when no intent is found or no binder arrives, SERVICE_ERROR on
     * a failed bind, interrupt or remote error, OPERATION_SUCCESS once a binder is obtained, and
     * null on a reported crash.
     */
    fun sendEventsToRemoteService(
        eventType: EventType,
        applicationId: String,
        appEvents: List<AppEvent>): ServiceResult? {
        if (CrashGuard.isCrashing(this)) return null
        try {
            var result: ServiceResult = ServiceResult.SERVICE_NOT_AVAILABLE
            val context: Context = SdkConfig.getApplicationContext()
            val intent: Intent? = getReceiverServiceIntent(context)
            if (intent != null) {
                val serviceConnection: ServiceBinderConnection = ServiceBinderConnection()
                // A false result from bindService means no connection will come, so the method
                // reports an error without waiting.
                if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // The wait lasts at most five seconds and its result is ignored. After a
                        // timeout or a null binding the binder is still null, so the result stays
                        // SERVICE_NOT_AVAILABLE.
                        serviceConnection.latch.await(5L, TimeUnit.SECONDS)
                        val binder: IBinder? = serviceConnection.binder
                        if (binder != null) {
                            val remoteService = ReceiverServiceStub.asInterface(binder)
                            // A null bundle, for example when no custom events remain, skips the
                            // send, but the result below is still OPERATION_SUCCESS.
                            val events: Bundle? = EventsManager.buildEventBundle(eventType, applicationId, appEvents)
                            if (events != null) {
                                // If the interface is not a ReceiverServiceProxy, the cast throws;
                                // the finally still unbinds, and the outer catch returns null.
                                val proxy = remoteService as ReceiverServiceProxy
                                // sends the bundle as the receiver service's first transaction
                                val data = Parcel.obtain()
                                val reply = Parcel.obtain()
                                try {
                                    // The layout is the interface token, then 1 to mark a non-null
                                    // bundle, then the bundle itself, sent as transaction code 1.
                                    // readException rethrows a remote failure as an exception
                                    // here, and the returned int is discarded.
                                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService")
                                    data.writeInt(1)
                                    events.writeToParcel(data, 0)
                                    proxy.remote.transact(1, data, reply, 0)
                                    reply.readException()
                                    reply.readInt()
                                } finally {
                                    // Both parcels go back to the pool even when transact or
                                    // readException throws.
                                    reply.recycle()
                                    data.recycle()
                                }
                                "Successfully sent events to the remote service: $events"
                            }
                            result = ServiceResult.OPERATION_SUCCESS
                        }
                    } catch (e: InterruptedException) {
                        result = ServiceResult.SERVICE_ERROR
                        SdkConfig.INSTANCE
                    } catch (e: RemoteException) {
                        result = ServiceResult.SERVICE_ERROR
                        SdkConfig.INSTANCE
                    } finally {
                        // Every successful bind is undone, whatever the outcome of the send.
                        context.unbindService(serviceConnection)
                    }
                } else {
                    result = ServiceResult.SERVICE_ERROR
                }
            }
            return result
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
            return null
        }
    }

    companion object {
        @JvmField
        var cachedAvailability: Boolean? = null
        @JvmField
        val defaultInstance: RemoteServiceClient = RemoteServiceClient()
        @JvmField
        val secondaryInstance: RemoteServiceClient = RemoteServiceClient()
        @JvmField
        val tertiaryInstance: RemoteServiceClient = RemoteServiceClient()
        @JvmField
        val quaternaryInstance: RemoteServiceClient = RemoteServiceClient()
        @JvmField
        val quinaryInstance: RemoteServiceClient = RemoteServiceClient()
        @JvmField
        val senaryInstance: RemoteServiceClient = RemoteServiceClient()

        /**
         * Computes the offset of an item inside a cell. For cell 100 and item 40, START gives 0,
         * CENTER gives 30 and END gives 60. Integer division truncates, so cell 101 still centres
         * at 30, and an item larger than its cell gives a negative offset.
         */
        @JvmStatic
        fun alignOffset(
            cellSize: Int, itemSize: Int, alignment: CrossContentAlignment): Int =
            when (alignment) {
                CrossContentAlignment.START -> 0
                CrossContentAlignment.CENTER -> (cellSize - itemSize) / 2
                CrossContentAlignment.END -> cellSize - itemSize
            }
    }

    /**
     * Always returns null, so no template is ever found by id.
     */
    override fun get(templateId: String): Template? =
        null
}
