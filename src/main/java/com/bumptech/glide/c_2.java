package com.bumptech.glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the ad SDK: m switches the ad-transparency ("Snoopy") log on, b reads a response body.
 */
public final class c_2 {

    public static volatile boolean m;

    private c_2() {
    }

    /** The stream's bytes as UTF-8 text. */
    public static String b(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = inputStream.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
