package app.threadlocal;

public interface Dismissable {
    boolean isDismissable();

    void dismiss();
}
