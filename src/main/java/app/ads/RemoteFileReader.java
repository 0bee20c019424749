/*
 * Fetches the body at a URL as a string when called as a Callable. Any IOException, including one
 * for a connection that did not finish, is logged and turns into a null result.
 */
package app.ads;

import java.io.IOException;
import java.util.concurrent.Callable;

import logging.Logger2;

public final class RemoteFileReader implements Callable {
    public final String url;

    public RemoteFileReader(String str) {
        this.url = str;
    }

    @Override
    public final Object call() {
        String str;
        try {
            String url = this.url;
            HttpConnection httpConnection = new HttpConnection(url);
            httpConnection.execute();
            // An unfinished connection is turned into an IOException, so it takes the same logged,
            // null-returning path.
            if (httpConnection.getFinished()) {
                str = httpConnection.getResponseBody();
            } else {
                throw new IOException("The connection has not been opened yet.");
            }
        } catch (IOException e) {
            Logger2.error(e, "RemoteFileOperation", e.getMessage());
            str = null;
        }
        return str;
    }
}
