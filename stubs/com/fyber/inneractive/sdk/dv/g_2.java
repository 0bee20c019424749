// Stand-in for the Fyber Marketplace SDK (not served here): an ad prepared ahead of its request.
package com.fyber.inneractive.sdk.dv;

public class g_2 {
}
