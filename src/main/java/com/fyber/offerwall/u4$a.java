package com.fyber.offerwall;

/**
 * Thrown when a settings store is given a default provider whose chain already leads back to it.
 */
public class u4$a extends Exception {
    public u4$a() {
        super("The default value provider chain would loop");
    }
}
