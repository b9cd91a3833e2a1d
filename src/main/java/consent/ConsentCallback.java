package consent;

public interface ConsentCallback {

    void onFailure();

    void onReady();

    void onConsentObtained();

    void onFormLoaded();

}
