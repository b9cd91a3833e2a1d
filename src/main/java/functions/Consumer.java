package functions;

/**
 * A step of a reactive chain that takes a value and gives nothing back (the shape of RxJava's Consumer).
 */
public interface Consumer {
    void accept(Object obj) throws Exception;
}
