/*
 * An abstract callback contract paired with a companion of unrelated static helpers. Subclasses
 * implement the abstract callbacks for errors, widget release, HTTP requests, results and stream
 * events, and may override the no-op onWidgetBound overloads. The companion covers several jobs: a
 * lock-free get-or-create of a lifecycle coroutine scope, back-callback registration, converting
 * Java classes to class ids and walking annotation arguments into visitors, parsing key/value long
 * pairs from a ByteReader, reflection handles for ExoPlayer effect builders, cursor column lookup,
 * small view builders, and a launcher-activity check. The reflection fields are shared static
 * state that loadExoPlayerReflection must fill before use, and processAnnotations is the entry
 * point that drives visitAnnotationArguments.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.activity.q_2
import androidx.activity.r_2
import androidx.activity.s_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import com.android.volley.AuthFailureError
import concurrency.JobFactory
import core.StatusInfo
import http.HttpResponse
import id.WidgetView
import metadata.MediationRegistry
import network.HttpRequest
import parsing.ByteReader
import reflection.AnnotationSource
import reflection.AnnotationValueTypes
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a
import kotlin.reflect.jvm.internal.impl.load.kotlin.v_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.x_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.h_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.f_2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Only the abstract members must be implemented; every onWidgetBound overload defaults to doing
 * nothing, so a subclass overrides just the widget types it handles.
 */
abstract class ViewUtils {

    abstract fun reportError(error: String?, throwable: Throwable?)

    abstract fun onWidgetReleased(view: com.yandex.div.core.view2.divs.widgets.s_2)

    /**
     * Overloads are chosen by the argument's static type, so a widget typed as plain View reaches
     * this overload even when a more specific one exists.
     */
    open fun onWidgetBound(view: View) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.f_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.g_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.h_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.i_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.k_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.l_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.m_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.n) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.o_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.p_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.q_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.r_2) = Unit

    open fun onWidgetBound(view: WidgetView) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.t_2) = Unit

    open fun onWidgetBound(view: com.yandex.div.core.view2.divs.widgets.u_2) = Unit

    @Throws(AuthFailureError::class, IOException::class)
    abstract fun sendRequest(request: HttpRequest<*>?, headers: Map<String?, String?>?): HttpResponse

    abstract fun onResultCode(code: Int)

    abstract fun onResult(value: Any?)

    abstract fun release()

    abstract fun onStreamEvent(status: StatusInfo, details: io.grpc.z0_2?)

    companion object {

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScopeImpl {
            val lifecycle = owner.lifecycle
            while (true) {
                var scope = lifecycle.a.get() as LifecycleCoroutineScopeImpl?
                if (scope != null) {
                    return scope
                }
                // Each attempt gets a fresh job, so a candidate that loses the race is simply
                // dropped.
                val job: CoroutineContext = JobFactory.createJob()
                scope = LifecycleCoroutineScopeImpl(lifecycle, job.plus(
                    (kotlinx.coroutines.internal.n.a_4 as kotlinx.coroutines.android.d_2).g))
                // another caller may have stored a scope first; then start over and return that one
                var installed = false
                // compareAndSet succeeds only while the slot is null; if it fails and the slot is
                // now non-null, another caller has won, and the outer loop returns that scope; if
                // the slot still reads null, the publish is retried.
                while (true) {
                    if (lifecycle.a.compareAndSet(null, scope)) {
                        installed = true
                        break
                    }
                    if (lifecycle.a.get() != null) {
                        break
                    }
                }
                if (installed) {
                    // Only the caller that installed the scope reaches this call, so it runs once
                    // per stored scope and never for discarded candidates.
                    scope.a()
                    return scope
                }
            }
        }

        @JvmStatic
        fun addBackCallback(
            dispatcher: r_2,
            owner: LifecycleOwner?,
            onBackPressed: Function1<*, *>,
        ) {
            val callback: m_2 = s_2(onBackPressed, true)
            if (owner != null) {
                dispatcher.a(owner, callback)
            } else {
                dispatcher.b.add(callback)
                val cancellable = q_2(dispatcher, callback)
                callback.b.add(cancellable)
                if (androidx.core.os.c_2.c()) {
                    dispatcher.c()
                    callback.c = dispatcher.c
                }
            }
        }

        @JvmStatic
        fun classToKotlinClassId(klass: Class<*>): f_2 {
            var current = klass
            var dimension = 0

            while (current.isArray) {
                dimension++
                current = current.componentType
            }

            if (!current.isPrimitive) {
                val classId = a.a(current)
                val fqNameInMutableBoot = classId.b()
                return f_2(d_2.g(fqNameInMutableBoot) ?: classId, dimension)
            }

            // void.class reports isPrimitive as true, so it is handled here before the
            // JvmPrimitiveType lookup.
            if (current == Void.TYPE) {
                val classId = b_2.l(kotlin.reflect.jvm.internal.impl.builtins.n.d.h())
                return f_2(classId, dimension)
            }

            val primitiveKType = JvmPrimitiveType.get(current.name).primitiveType

            return if (dimension > 0) {
                f_2(b_2.l(primitiveKType.arrayTypeFqName), dimension - 1)
            } else {
                f_2(b_2.l(primitiveKType.typeFqName), dimension)
            }
        }

        @JvmStatic
        fun visitAnnotationArguments(visitor: v_2, annotation: Annotation, annotationType: Class<*>) {
            for (method in annotationType.declaredMethods) {
                val argumentValue: Any
                try {
                    // An argument whose accessor cannot be accessed is skipped instead of failing
                    // the whole annotation.
                    argumentValue = method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }

                val argumentName = h_2.h(method.name)
                val argumentClass = argumentValue.javaClass

                when {
                    // Class values go through classToKotlinClassId, so array classes keep their
                    // dimension.
                    argumentClass == Class::class.java -> {
                        visitor.d(argumentName, classToKotlinClassId(argumentValue as Class<*>))
                    }
                    // Values whose class is in AnnotationValueTypes.SIMPLE_TYPES are passed as
                    // they are, with the value before the name.
                    AnnotationValueTypes.SIMPLE_TYPES.contains(argumentClass) -> {
                        visitor.e(argumentValue, argumentName)
                    }
                    Enum::class.java.isAssignableFrom(argumentClass) -> {
                        // an enum constant with its own body has a nested class; use the enum class itself
                        val enumClass = (if (argumentClass.isEnum) argumentClass else argumentClass.enclosingClass)
                        val enumClassId = a.a(enumClass)
                        val enumEntryName = h_2.h((argumentValue as Enum<*>).name)
                        visitor.c(argumentName, enumClassId, enumEntryName)
                    }
                    Annotation::class.java.isAssignableFrom(argumentClass) -> {
                        // An annotation value's runtime class implements the annotation interface,
                        // so the annotation type is taken from its interfaces rather than from
                        // argumentClass itself.
                        val annotationClass = kotlin.collections.v_2.B(argumentClass.interfaces) as Class<*>
                        val visitor2 = visitor.b(
                            a.a(annotationClass),
                            argumentName
                        ) ?: continue // annotation was not visited now, skipping it
                        visitAnnotationArguments(visitor2, argumentValue as Annotation, annotationClass)
                    }
                    else -> {
                        // Any value that matched none of the cases above and is not an array stops
                        // the whole walk with an exception.
                        if (!argumentClass.isArray) {
                            throw UnsupportedOperationException("Unsupported annotation argument value ($argumentClass): $argumentValue")
                        }
                        // When visitor.f returns null, the whole array is skipped and no closing
                        // call is made for it.
                        val visitor2 = visitor.f(argumentName) ?: continue
                        val componentType = argumentClass.componentType

                        when {
                            componentType.isEnum -> {
                                val enumClassId = a.a(componentType)
                                for (elem in argumentValue as Array<*>) {
                                    val enumEntryName = h_2.h((elem as Enum<*>).name)
                                    visitor2.d(enumClassId, enumEntryName)
                                }
                            }
                            componentType == Class::class.java -> {
                                for (elem in argumentValue as Array<*>) {
                                    visitor2.e(classToKotlinClassId(elem as Class<*>))
                                }
                            }
                            Annotation::class.java.isAssignableFrom(componentType) -> {
                                for (elem in argumentValue as Array<*>) {
                                    // Each annotation element needs its own visitor; a null
                                    // visitor skips only that element.
                                    val visitor3 = visitor2.b(a.a(componentType)) ?: continue
                                    visitAnnotationArguments(visitor3, elem as Annotation, componentType)
                                }
                            }
                            else -> {
                                // Arrays of other component types pass each element to visitor2.c
                                // as is.
                                for (elem in argumentValue as Array<*>) {
                                    visitor2.c(elem)
                                }
                            }
                        }

                        // Closes the array visitor after all its elements, and only for arrays
                        // that were opened.
                        visitor2.a()
                    }
                }
            }

            // Runs after every argument, including those that were skipped.
            visitor.a()
        }

        @JvmStatic
        fun readLongPairs(reader: ByteReader): MediationRegistry {
            reader.skipBytes(1)
            val length = reader.readLength()
            // endPosition is taken right after the length, so the final skip always lands at the
            // end of the block however many entries were read.
            var endPosition = reader.position.toLong() + length
            var size = length / 18
            var keys = LongArray(size)
            var values = LongArray(size)

            for (i in 0 until size) {
                val key = reader.readLong()
                if (key == -1L)  {
                    keys = keys.copyOf(i)
                    values = values.copyOf(i)
                    break
                }
                keys[i] = key
                values[i] = reader.readLong()
                reader.skipBytes(2)
            }
            reader.skipBytes((endPosition - reader.position).toInt())
            return MediationRegistry(26, keys, values)
        }

        @JvmField
        var rotationBuilderCtor : Constructor<*>? = null

        @JvmField
        var setRotationMethod : Method? = null

        @JvmField
        var rotationBuildMethod : Method? = null

        @JvmField
        var factoryBuilderCtor : Constructor<*>? = null

        @JvmField
        var factoryBuildMethod : Method? = null

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun loadExoPlayerReflection() {
            if (rotationBuilderCtor == null || setRotationMethod == null || rotationBuildMethod == null) {
                val transformationCls = Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation\$Builder")
                rotationBuilderCtor = transformationCls.getConstructor()
                setRotationMethod = transformationCls.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                rotationBuildMethod = transformationCls.getMethod("build")
            }
            if (factoryBuilderCtor == null || factoryBuildMethod == null) {
                val factoryBuilderCls = Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
                factoryBuilderCtor = factoryBuilderCls.getConstructor()
                factoryBuildMethod = factoryBuilderCls.getMethod("build")
            }
        }

        @JvmStatic
        fun getColumnIndexSafe(cursor: Cursor, columnName: String): Int {
            val index = cursor.getColumnIndex(columnName)
            return if (index >= 0) index else
                cursor.getColumnIndexOrThrow("`$columnName`")
        }

        @JvmStatic
        fun checkFrame(frame: kotlin.coroutines.c_2<*>) {
            // no-op
        }

        @JvmStatic
        fun createRowLayout(color: Int, context: Context): LinearLayout = LinearLayout(context).apply {
            setBackgroundResource(color)
            // Converts dp to px with rounding: 6 dp at density 2.0 gives 12.5, truncated to 12 px.
            val padding = (6 * context.resources.displayMetrics.density + .5f).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin =
                                (8 * context.resources.displayMetrics.density + .5f).toInt()
                    }
        }

        @JvmStatic
        fun addLabelView(
            parent: ViewGroup,
            text: String,
            layoutParams: LinearLayout.LayoutParams? = null,
        ): TextView {
            val textView = TextView(parent.context)
            textView.text = text
            if (layoutParams != null) textView.layoutParams = layoutParams
            textView.setTextColor(Color.WHITE)
            parent.addView(textView)
            return textView
        }

        @JvmField
        var integrationHandler: com.velvovik.internal.integration.g_2? = null

        @JvmStatic
        fun addIconView(row: LinearLayout, drawable: Int): ImageView {
            val iconView = ImageView(row.context)
            if (drawable != 0) iconView.setImageResource(drawable)
            // The icon is a 24 dp square; at density 3.0 this is 72.5, which becomes 72 px, with a
            // 4 dp start margin.
            val size = (24 * row.context.resources.displayMetrics.density + .5f).toInt()
            val layoutParams =
                    LinearLayout.LayoutParams(size, size)
            layoutParams.marginStart =
                    (4 * row.context.resources.displayMetrics.density + .5f).toInt()
            iconView.layoutParams = layoutParams
            row.addView(iconView)
            return iconView
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun handleLauncherActivity(activity: Activity) {
            com.velvovik.internal.content.b_2.i?.cancel()
            com.velvovik.internal.content.b_2.i = null

            val ad = com.velvovik.internal.content.b_2.h ?: return
            if (!com.velvovik.internal.services.j_2.f()) return
            val categories = activity.intent?.categories ?: return
            if (!categories.contains(Intent.CATEGORY_LAUNCHER)) return
            // The ComponentInfoFlags overload exists only from API 33, so older versions use the
            // int-flags overload. Either one throws NameNotFoundException if the component is
            // unknown.
            val info = if (Build.VERSION.SDK_INT >= 33) {
                activity.packageManager.getActivityInfo(activity.componentName,
                    PackageManager.ComponentInfoFlags.of(0))
            } else {
                activity.packageManager.getActivityInfo(activity.componentName, 0)
            }
            if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return

            com.velvovik.internal.content.b_2.i = com.velvovik.sdk.base.a.d(
                2000, com.selnodex.internal.utils.b_2(ad, 13))
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && ("content" == uri.scheme) && ("media" == uri.authority)
        }

        @JvmStatic
        fun processAnnotations(klass: Class<*>, visitor: x_2) {
            for (annotation in klass.declaredAnnotations) {
                val annotationType = annotation.annotationClass.java

                val annotationVisitor = visitor.b(
                    a.a(annotationType),
                    AnnotationSource(annotation)
                ) ?: continue

                visitAnnotationArguments(annotationVisitor, annotation, annotationType)
            }

            visitor.a()
        }
    }
}
