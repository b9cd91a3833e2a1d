package functions;

/**
 * A mapping step of a reactive chain (the shape of RxJava's Function): turns one value into another.
 */
public interface Function {
    Object apply(Object obj) throws Exception;
}
