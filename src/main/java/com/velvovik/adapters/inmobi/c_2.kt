package com.velvovik.adapters.inmobi

/**
 * The second SDK's InMobi network adapter, as its cached rewarded ad names it; nothing in this
 * build starts the second SDK's InMobi network, so it holds nothing yet.
 */
class c_2
