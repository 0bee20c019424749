// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): why a load or play failed, by code.
package com.vungle.warren.error;

public class VungleException extends RuntimeException {
    public static final int NO_SERVE = 1;
    public static final int CONFIGURATION_ERROR = 3;
    public static final int AD_UNABLE_TO_PLAY = 10;
    public static final int VUNGLE_NOT_INTIALIZED = 9;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
