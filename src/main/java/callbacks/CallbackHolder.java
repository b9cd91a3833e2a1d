package callbacks;

/**
 * Holds the callback an ad request reports back to.
 */
public final class CallbackHolder {

    /**
     * Public, typed Object and not final, so the ad code casts it and can replace it.
     */
    public Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
