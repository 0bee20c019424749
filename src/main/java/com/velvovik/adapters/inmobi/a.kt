package com.velvovik.adapters.inmobi

/**
 * The listener type the second SDK's cached InMobi banner keeps; nothing in this build starts the
 * second SDK's InMobi network, so it holds nothing yet.
 */
class a
