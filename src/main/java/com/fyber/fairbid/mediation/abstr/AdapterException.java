/*
 * Checked exception that carries an adapter error code next to its message, so a start failure can
 * be handled by cause and not just by text.
 */
package com.fyber.fairbid.mediation.abstr;

import com.fyber.offerwall.AdapterErrorCode;

/**
 * Thrown by an adapter that cannot start.
 */
public class AdapterException extends Exception {

    public final AdapterErrorCode reason;

    public AdapterException(AdapterErrorCode reason, String message) {
        super(message);
        this.reason = reason;
    }

    public AdapterErrorCode getReason() {
        return reason;
    }
}
