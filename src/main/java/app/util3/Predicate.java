/*
 * Single-method test that answers true or false for one input.
 */
package app.util3;

public interface Predicate<T> {
	public boolean apply(T input);
}
