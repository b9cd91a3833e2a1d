package reactive;

public interface ReactiveSubscriber<T> {
   void onComplete();

   void onError(Throwable error);

   void onNext(T item);

   void onSubscribe(ReactiveSubscription subscription);
}
