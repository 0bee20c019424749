/*
 * Extension helpers for views: Glide image loading with different placeholder and caching choices,
 * padding and margin setters that change one side at a time, listener wiring through the listener
 * classes, coroutine timers on a lifecycle scope, and text styling. setBoldTags turns <b> tags
 * into span ranges and hands them to applyTypefaceSpans, which builds the SpannableString that is
 * finally shown.
 */
package com.dalnolor.haby.android.presentation.extension

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.lifecycle.LifecycleCoroutineScope as LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as s1_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomTypefaceSpan
import com.dalnolor.haby.android.presentation.custom.CustomButtonClickListener
import com.kyleduo.switchbutton.SwitchButton
import com.makeramen.roundedimageview.RoundedImageView
import androidx.core.content.ContextCompat as DrawableLoader
import androidx.core.content.res.ResourcesCompat as TypefaceLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun TextView.setTextColorRes(@ColorRes resId: Int) {
    setTextColor(DrawableLoader.getColor(context, resId))
}

/**
 * Lazy, so the binding is built from itemView on first access and the same instance is reused
 * afterwards.
 */
fun <T> s1_2.viewBinding(viewBindingFactory: (View) -> T): Lazy<T> =
    lazy { viewBindingFactory(itemView) }

fun RecyclerView.addDrawableDecoration(drawable: Drawable) {
    addItemDecoration(DrawableItemDecoration(drawable))
}

fun ImageView.loadImage(url: String?) {
    Glide.with(context)
        .load(url)
        .priority(Priority.HIGH)
        .into(this)
}

/** Loads the image at imageUrl into imageView, a plain grey square showing until it arrives. */
fun loadImageWithPlaceholder(imageUrl: String?, imageView: ImageView) {
    Glide.with(imageView.context)
        .load(imageUrl)
        .placeholder(ColorDrawable(Color.LTGRAY))
        .into(imageView)
}

/** Loads the image at imageUrl into imageView, whose own shape rounds it. */
fun loadRoundedImage(imageUrl: String?, imageView: ImageView) = loadImageWithPlaceholder(imageUrl, imageView)

/**
 * With DiskCacheStrategy.NONE nothing is read from or written to Glide's disk cache, so each load
 * fetches the image again.
 */
fun RoundedImageView.loadFullSizeImage(url: String?) {
    Glide.with(context)
        .load(url)
        .priority(Priority.HIGH)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        // Int.MIN_VALUE keeps the original image size
        .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
        .into(this)
}

/** loadImage with the view passed second (the saved key facts adapter's form). */
fun loadImage(url: String?, view: ImageView) = view.loadImage(url)

/**
 * The drawable shown at call time becomes the placeholder, so the old picture stays visible until
 * the new one arrives instead of the view going blank; disk caching is off, as in
 * loadFullSizeImage.
 */
fun ImageView.loadImageOverCurrent(url: String?) {
    Glide.with(context)
        .load(url)
        .priority(Priority.HIGH)
        .placeholder(drawable)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

infix fun EditText.onTextChanged(method: (String) -> Unit) {
    addTextChangedListener(TextChangeListener(0, method))
}

fun View.whenLaidOut(what:() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(OnceGlobalLayoutListener(this, what))
}

/**
 * The background must be a RippleDrawable whose item_ripple layer is a GradientDrawable, otherwise
 * the casts throw. A non-null color wins over the resId lookup.
 */
fun View.setRippleColor(@ColorRes resId: Int, @ColorInt color: Int? = null) {
    (background as RippleDrawable)
        .findDrawableByLayerId(R.id.item_ripple)
        .let { it as GradientDrawable }
        .setColor(color ?: DrawableLoader.getColor(context, resId))
}

/**
 * Same layer rules as setRippleColor; colorInt, when given, takes precedence over colorRes.
 */
fun View.setRippleStroke(@ColorRes colorRes: Int, width: Int, @ColorInt colorInt: Int? = null) {
    (background as RippleDrawable)
        .findDrawableByLayerId(R.id.item_ripple)
        .let { it as GradientDrawable }
        .setStroke(
            width,
            colorInt ?: DrawableLoader.getColor(context, colorRes)
        )
}

fun View.setPaddingBottom(value: Int) =
    setPadding(paddingStart, paddingTop, paddingEnd, value)

fun View.setPaddingEnd(value: Int) =
    setPadding(paddingStart, paddingTop, value, paddingBottom)

fun View.setPaddingStart(value: Int) =
    setPadding(value, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingTop(value: Int) =
    setPadding(paddingStart, value, paddingEnd, paddingBottom)

/**
 * action receives this view rather than the view that CustomButtonClickListener reports.
 */
fun View.setOnClickListenerSafe(action: View.OnClickListener) {
    setOnClickListener(CustomButtonClickListener({ action.onClick(this) }, 0))
}

fun <T : View> T.setOnTouchHoldListener(onClick: (() -> Unit)?, onLongPress: ((View) -> Unit)?) {
    setOnTouchListener(
        TouchHoldListener(
            onClick = onClick,
            onLongPress = onLongPress
        )
    )
}

fun View.setMarginBottom (value: Int) = setMargins(bottom = value)
fun View.setMarginTop (value: Int) = setMargins(top = value)
fun View.setMarginStart (value: Int) = setMargins(start = value)
fun View.setMarginEnd (value: Int) = setMargins(end = value)
/** The same margins, with the view passed second (the saved key facts screen's and the lottery's form). */
fun setMarginTop(value: Int, view: View) = view.setMarginTop(value)
fun setMarginStart(value: Int, view: View) = view.setMarginStart(value)
fun setMarginEnd(value: Int, view: View) = view.setMarginEnd(value)
fun setMarginBottom(value: Int, view: View) = view.setMarginBottom(value)

/**
 * Only the sides passed non-null change, for example setMarginTop(8) sets topMargin and keeps the
 * other three. layoutParams must be MarginLayoutParams or the cast throws; assigning it back makes
 * the view apply the new margins.
 */
fun View.setMargins(top: Int? = null,
                    bottom: Int? = null,
                    start: Int? = null,
                    end: Int? = null
) {
    (layoutParams as ViewGroup.MarginLayoutParams).also {
        top?.let { top -> it.topMargin = top }
        bottom?.let { bottom -> it.bottomMargin = bottom }
        start?.let { start -> it.marginStart = start }
        end?.let { end -> it.marginEnd = end }
    }.also { layoutParams = it }
}

infix fun SwitchButton.checkedChangeListener(callback: (Boolean) -> Unit) {
    setOnCheckedChangeListener(CheckedChangeListener(this, callback))
}

/**
 * Each count waits delay, calls method(count), then waits millis. With delay 0 the range is 0..0,
 * so method(0) runs once. With delay 100 and millis 1000, calls land near 100, 1200 and 2300 ms,
 * counting up until the returned Job or the scope is cancelled.
 */
fun LifecycleCoroutineScopeImpl.startTimer(
    millis: Long,
    delay: Long,
    method: (count: Int) -> Unit
) = launch {
    (0..if (delay == 0L) 0 else Int.MAX_VALUE)
        .asSequence()
        .asFlow()
        .onEach { delay(delay) }
        .collect {
            method.invoke(it)
            delay (millis)
        }
}

/**
 * Calls method(0) once after delay; cancelling the returned Job before then stops the call.
 */
fun LifecycleCoroutineScopeImpl.startTimer(
    delay: Long,
    method: (count: Int) -> Unit
) = launch {
    delay(delay)
    method.invoke(0)
}

/**
 * start is inclusive and end exclusive; indexes outside text make setSpan throw
 * IndexOutOfBoundsException.
 */
fun TextView.setTextColorRange(
    start: Int,
    end: Int,
    text: String,
    @ColorRes colorResId: Int) {
    val spannable = SpannableString(text)
    val color = DrawableLoader.getColor(context, colorResId)
    spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(spannable)
}

// Sets the given font and color on each range; shows the plain text if a span can't be applied.
fun TextView.applyTypefaceSpans(
    text: String,
    indexes: List<Pair<Int, Int>>,
    @FontRes font: Int = 2131296269,
    @ColorRes colorRes: Int? = null
) {
    try {
        val spannable = SpannableString(text)
        for ((start, end) in indexes) {
            // The font and color are looked up again for every range; a null font becomes an
            // exception through !!, which the catch below handles.
            val typeface = TypefaceLoader.getFont(context, font)!!
            spannable.setSpan(CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = DrawableLoader.getColor(context, colorRes ?: 2131099912)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
    } catch (e: Exception) {
        setText(text)
    }
}

fun TextView.setBoldTags(text: String) {
    // Both tags become the same marker, so markers pair up in order: the first opens a bold range
    // and the next closes it. An asterisk already in text counts as a marker too.
    val newText = text.replace("<b>", "*").replace("</b>", "*")

    val indexes = mutableListOf<Int>()
    var index = -1
    // Scans from just past the last hit, so every marker position is collected in increasing
    // order.
    while (true) {
        index = newText.indexOf("*", index + 1, ignoreCase = true)
        if (index == -1) break
        indexes.add(index)
    }

    /*
        shift each asterisk position by the number of asterisks before it,
        so the positions match the text once the asterisks are removed

        for `it is <b>bold</b>` the text becomes `it is *bold*`,
        with asterisks at 6 and 11

        6 - (0 before it) = 6
        11 - (1 before it) = 10

        so `bold` spans 6 until 10 in `it is bold`
     */

    val cleanIndexes = indexes.map { position ->
        position - indexes.indexOf(position)
    }
    // Positions are strictly increasing, so indexOf above gives each marker's ordinal. pair()
    // drops an unmatched last marker, so an unclosed <b> leaves its text unstyled.
    val pairs = cleanIndexes.pair()

    // Markers are removed only after the positions are shifted, so the ranges line up with
    // finalText.
    val finalText = newText.replace("*", "")

    // Uses the default font and color of applyTypefaceSpans.
    applyTypefaceSpans(finalText, pairs)
}

/** Consecutive elements two by two: [a, b, c, d] gives [(a, b), (c, d)]; an odd last one is left out. */
fun <T> List<T>.pair(): List<Pair<T, T>> = chunked(2).filter { it.size == 2 }.map { it[0] to it[1] }

/** Repeats method every interval, the first time after delay, until the returned job is cancelled. */
fun LifecycleCoroutineScopeImpl.startTimerWithDelay(delay: Long, interval: Long, method: () -> Unit): Job = launch {
    delay(delay)
    // The loop ends only when the job is cancelled, which the cancellable delay call notices.
    while (true) {
        method()
        delay(interval)
    }
}
