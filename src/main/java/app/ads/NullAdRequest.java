/*
 * Request with a null ad type and stored priority 0, whose getPriority returns 2.
 */
package app.ads;

public final class NullAdRequest extends AdRequestBase {
    @Override
    public final int getPriority() {
        return 2;
    }

    protected NullAdRequest() {
        super(null, 0);
    }
}
