/*
 * Stateless throwable outside Exception, so catch (Exception) blocks never catch it.
 */
package com.fyber.offerwall;

public final class AbortException extends Throwable {
}
