package com.fyber.requesters;

/**
 * Why an offer wall request (the offer wall, virtual currency) could not be made.
 */
public enum RequestError {
    DEVICE_NOT_SUPPORTED("Only devices running Android API level 14 and above are supported"),
    NULL_CONTEXT_REFERENCE("There is no context to make the request with"),
    SDK_NOT_STARTED("The SDK was not started"),
    SECURITY_TOKEN_NOT_PROVIDED("The security token was not provided when starting the SDK"),
    CONNECTION_ERROR("The request could not reach the server");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
