/*
 * Callback that receives a string payload together with a play speed.
 */
package app.util3;

import app.exercise.PlaySpeed;

public interface PayloadConsumer<T, U> {
    public void accept(String payload, PlaySpeed speed);
}
