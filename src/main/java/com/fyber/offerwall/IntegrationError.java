/*
 * Three integration error kinds as plain constants with no data.
 */
package com.fyber.offerwall;

public enum IntegrationError {
    SDK_NOT_INTEGRATED,
    CLEAR_TEXT_PERMITTED_IS_FALSE,
    MINIMUM_OS_REQUIREMENTS_NOT_MET
}
