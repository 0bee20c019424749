/*
 * Paces a flow of integers: each value goes to the callback, then emit suspends for delayMillis,
 * so the upstream producer cannot send the next value until that pause ends.
 */
package com.dalnolor.haby.android.presentation.extension;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// flow collector that hands each value to the callback (ignoring its failures), then suspends for the given delay
public final class DelayedCollector implements FlowCollector<Integer> {
    public final Function1<Integer, Unit> callback;
    public final long delayMillis;

    public DelayedCollector(final Function1<Integer, Unit> callback, final long delayMillis) {
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Nullable
    @Override
    public Object emit(final Integer data, @NotNull final Continuation<? super Unit> fn) {
        // Unboxing sits outside the try block, so a null element throws NullPointerException into
        // the flow.
        final int value = data.intValue();
        try {
            callback.invoke(value);
        } catch (final Exception ignored) { }

        final Object result = DelayKt.delay(delayMillis, fn);
        // If delay suspended, the COROUTINE_SUSPENDED marker is passed up so the caller suspends
        // too; otherwise the delay already finished and Unit completes the emit.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
