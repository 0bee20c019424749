package app.ads;

/**
 * Removes the listener registered with its owner when detached or cancelled.
 */
public final class CallbackUnregister implements Unregisterable {

    public final ExpirationManager owner;
    public final AdInfo2 listener;

    /**
     * @param owner    the {@link ExpirationManager} holding the listener.
     * @param listener the {@link AdInfo2} to remove from the owner.
     */
    public CallbackUnregister(ExpirationManager owner, AdInfo2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * detach and cancel both remove the same listener, so calling either one ends the registration
     * with the owner.
     */
    @Override
    public final void detach() {
        owner.getTrackers().remove(listener);
    }

    @Override
    public final void cancel() {
        owner.getTrackers().remove(listener);
    }
}
