package reactive;

public interface ReactiveSubscription {
   void cancel();

   void request(long count);
}
