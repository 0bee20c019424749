// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a frame of native ads, which the
// stand-in never loads.
package com.mbridge.msdk.out;

public class Frame {
}
