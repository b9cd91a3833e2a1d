/*
 * Single-method callback that receives one string result.
 */
package app.listener2;

public interface Callback {
    void onResult(String result);
}
