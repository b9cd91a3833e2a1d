package androidx.activity;

/**
 * Class-initialisation trigger left by the shrinker next to c0_2.l; it holds nothing.
 */
final class IconRowModelHolder {
    /**
     * Empty: calling it does nothing beyond loading this class.
     */
    static void unused() {
    }
}
