package app.ads;

/** A registration that can be ended: detached, or cancelled. */
public interface Unregisterable {
    void detach();

    void cancel();
}
