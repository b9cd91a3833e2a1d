package rx;

/**
 * A source of one value in a reactive chain (the shape of RxJava's SingleSource); callers only pass it on.
 */
public interface Source {
}
