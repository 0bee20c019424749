/*
 * An exception tagged with one of four reasons. A shared static instance exists for each reason;
 * AbstractInterceptor, for example, reports adNotInterceptedException to metadata callbacks.
 */
package com.fyber.fairbid.adtransparency.common;

/**
 * Why no creative metadata could be read for a shown ad; one shared instance per reason.
 */
public class MissingMetadataException extends Exception {

    public enum MissingMetadataReason {
        UNKNOWN,
        METADATA_READ_TIMEOUT,
        METADATA_PARSING_ERROR,
        AD_NOT_INTERCEPTED
    }

    public static final MissingMetadataException unknownException =
            new MissingMetadataException(MissingMetadataReason.UNKNOWN, "Unknown error");
    public static final MissingMetadataException metadataReadTimeoutException =
            new MissingMetadataException(MissingMetadataReason.METADATA_READ_TIMEOUT, "Metadata read timed out");
    public static final MissingMetadataException metadataParsingException =
            new MissingMetadataException(MissingMetadataReason.METADATA_PARSING_ERROR, "Metadata could not be parsed");
    public static final MissingMetadataException adNotInterceptedException =
            new MissingMetadataException(MissingMetadataReason.AD_NOT_INTERCEPTED, "The ad was not intercepted");

    /**
     * Lets a callback branch on the cause without comparing message texts.
     */
    public final MissingMetadataReason reason;

    public MissingMetadataException(MissingMetadataReason reason, String message) {
        // No cause, suppression off and no writable stack trace: the shared instances record no
        // stack trace and collect no suppressed exceptions across reuse.
        super(message, null, false, false);
        this.reason = reason;
    }
}
