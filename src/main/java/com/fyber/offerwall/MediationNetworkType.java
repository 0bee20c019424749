/*
 * Mediation network types, with UNKNOWN as the catch-all; the constants carry no data.
 */
package com.fyber.offerwall;

public enum MediationNetworkType {
    PMN,
    TMN,
    DTX,
    UNKNOWN
}
