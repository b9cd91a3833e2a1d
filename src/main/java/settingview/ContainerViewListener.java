package settingview;

/**
 * The screen behind a settings container, as its helpers see it.
 */
public interface ContainerViewListener {
    /**
     * Asks the screen to show its own progress dialog; the helper builds none.
     */
    void showProgressDialog();
}
