package app.launch;

import android.content.Intent;

public final class LaunchRequest {

    public final String action;
    public int requestCode;
    public int resultStatus;
    public Intent intent;
    public int value;
    public boolean cancelled;
    public String reason;
    public boolean handled;

    public LaunchRequest(int requestCode, String action) {
        this.resultStatus = -1;
        this.cancelled = false;
        this.handled = false;
        this.requestCode = requestCode;
        this.action = action;
    }
}
