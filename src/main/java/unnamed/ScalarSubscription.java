/*
 * Reactive Streams subscription that gives one fixed value to one subscriber, either pushed on the
 * first valid request or, after synchronous fusion, pulled through poll. The AtomicInteger value
 * holds the state, and compareAndSet from 0 to 2 lets only one run emit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;

// State: 0 = not started, 1 = value ready for polling, 2 = emitting, 3 = done or cancelled.
public final class ScalarSubscription<T> extends AtomicInteger implements QueueSubscription<T>, Runnable
{



   private static final long serialVersionUID = 3880992722410194083L;

   public final Subscriber<? super T> subscriber;

   public final T value;

   public ScalarSubscription(Subscriber<? super T> subscriber, T value)
   {
      this.subscriber = subscriber;
      this.value = value;
   }

   @Override
   public void request(long n)
   {
      if (SubscriptionHelper.validate(n))
      {
         run();
      }
   }

   @Override
   public boolean offer(T v1, T v2)
   {
      throw new UnsupportedOperationException("Should not be called!");
   }

   /**
    * A full set, unlike lazySet, so a cancel made inside onNext is seen by run and onComplete is
    * skipped.
    */
   @Override
   public void cancel()
   {
      set(3);
   }

   @Override
   public void clear()
   {
      lazySet(3);
   }


   @Override
   public int requestFusion(int mode)
   {
      // Bit 1 is the SYNC fusion mode; granting it moves to state 1, so isEmpty is false and poll
      // hands out the value once. Other modes get 0 and the value is pushed by request.
      if ((mode & 1) != 0)
      {
         lazySet(1);
         return 1;
      }
      return 0;
   }

   @Override
   public boolean isEmpty()
   {
      return get() != 1;
   }

   @Override
   public boolean offer(T e)
   {
      throw new UnsupportedOperationException("Should not be called!");
   }

   @Override
   public T poll()
   {
      if (get() == 1)
      {
         lazySet(3);
         return value;
      }
      return null;
   }

   @Override
   public void run()
   {
      if (get() == 0 && compareAndSet(0, 2))
      {

         subscriber.onNext(value);

         if (get() == 2)
         {
            lazySet(3);
            subscriber.onComplete();
         }
      }
   }

}
