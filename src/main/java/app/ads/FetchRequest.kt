/*
 * Holds a fetch timeout, a cache flag and the future that receives its result.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture

class FetchRequest(
	val timeoutMillis: Long,
	val fromCache: Boolean,
	val resultFuture: SettableFuture<Any?>
) {

	internal constructor(timeoutMillis: Long) : this(
		timeoutMillis,
		false,
		SettableFuture.create()
	)
}
