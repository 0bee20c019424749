/*
 * Abstract base that holds a settable future of any result type.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture

abstract class FetchFutureHolder(val future: SettableFuture<*>)
