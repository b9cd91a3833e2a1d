package ads2;

public interface Callback {
    void onComplete(boolean success);
}
