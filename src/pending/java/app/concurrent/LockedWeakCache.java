/*
 * Serves three unrelated uses depending on the constructor. With mode 2 it is a map of weakly held
 * values guarded by a reentrant lock, and the map methods need this mode because they cast the
 * fields to HashMap and ReentrantLock. With the no-argument constructor, the two fields are the
 * head and tail of a linked queue whose methods synchronize on this object. The last constructor
 * only stores an adapter and a listener.
 */
package app.concurrent;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import ha.m_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import rn.i_2;

public final class LockedWeakCache implements WeakCache, un.a_2 {
   // Depending on the constructor: the map, the queue head or the adapter.
   public Object map;
   // Depending on the constructor: the lock, the queue tail or the listener.
   public Object lock;

   public LockedWeakCache(int mode) {
      if (mode != 2) {
         this.map = new ConcurrentHashMap<>();
         this.lock = new AtomicInteger(0);
         return;
      }
      this.map = new HashMap<>();
      this.lock = new ReentrantLock();
   }

   public LockedWeakCache() {
   }

   @Override
   public void put(Object key, Object value) {
      // Values are held through weak references, so a later get can return null for a key that was
      // put.
      ReentrantLock lock = (ReentrantLock) this.lock;
      lock.lock();

      try {
         ((HashMap) this.map).put(key, new WeakReference<>(value));
      } finally {
         lock.unlock();
      }
   }

   /**
    * lock and unlock let a caller hold the lock across calls to b and a, which do not lock by
    * themselves; the lock is reentrant, so methods that take the lock can also be called in
    * between.
    */
   @Override
   public void lock() {
      ((ReentrantLock) this.lock).lock();
   }

   @Override
   public void remove(Object key) {
      ReentrantLock lock = (ReentrantLock) this.lock;
      lock.lock();

      try {
         ((HashMap) this.map).remove(key);
      } finally {
         lock.unlock();
      }
   }

   /**
    * Reads without locking and returns null for a missing key or for a value that has been
    * collected.
    */
   @Override
   public Object b(Object key) {
      Reference reference = (Reference) ((HashMap) this.map).get(key);
      if (reference != null) {
         return reference.get();
      }
      return null;
   }

   @Override
   public void a(Object key, Object value) {
      ((HashMap) this.map).put(key, new WeakReference<>(value));
   }

   @Override
   public void c(int count) {
   }

   @Override
   public void unlock() {
      ((ReentrantLock) this.lock).unlock();
   }

   @Override
   public void clear() {
      ReentrantLock lock = (ReentrantLock) this.lock;
      lock.lock();

      try {
         ((HashMap) this.map).clear();
      } finally {
         lock.unlock();
      }
   }

   /**
    * Removes the entry only when its value is the same non-null object as the one passed in, and
    * returns whether it did; the nested get and remove lock again, which a reentrant lock allows.
    */
   @Override
   public boolean d(Object key, Object value) {
      ReentrantLock lock = (ReentrantLock) this.lock;
      lock.lock();

      try {
         if (this.get(key) != value || value == null) {
            return false;
         }

         this.remove(key);
      } finally {
         lock.unlock();
      }

      return true;
   }

   @Override
   public void e(ArrayList keys) {
      ReentrantLock lock = (ReentrantLock) this.lock;
      lock.lock();

      try {
         for (Object key : keys) {
            ((HashMap) this.map).remove(key);
         }
      } finally {
         lock.unlock();
      }
   }

   /**
    * Appends post by storing it in the old tail's c field. An empty queue has both fields null, so
    * a head without a tail is rejected. notifyAll wakes any thread waiting in awaitAndPoll.
    */
   public synchronized void enqueue(i_2 post) {
      Object tail = this.lock;
      if (tail != null) {
         ((i_2) tail).c = post;
         this.lock = post;
      } else {
         if (this.map != null) {
            throw new IllegalStateException("Head present, but no tail");
         }
         this.lock = post;
         this.map = post;
      }
      notifyAll();
   }

   public synchronized i_2 poll() {
      i_2 head = (i_2) this.map;
      // Moves the head to its successor, and when that empties the queue it clears the tail too;
      // an empty queue returns null.
      if (head != null && (this.map = head.c) == null) {
         this.lock = null;
      }
      return head;
   }

   // Waits up to one second for an entry before polling.
   public synchronized i_2 awaitAndPoll() throws InterruptedException {
      // wait releases this object's monitor so that enqueue can run, but a timeout or a spurious
      // wakeup can still lead poll to return null.
      if (this.map == null) {
         wait(1000);
      }
      return poll();
   }

   @Override
   public Object get(Object key) {
      // Only the map lookup runs under the lock, and the weak reference is read after the lock is
      // released.
      ReentrantLock lock = (ReentrantLock) this.lock;
      lock.lock();

      Reference reference;
      try {
         reference = (Reference) ((HashMap) this.map).get(key);
      } finally {
         lock.unlock();
      }

      if (reference != null) {
         return reference.get();
      }
      return null;
   }

   public LockedWeakCache(CustomEventAdapter adapter, m_2 listener) {
      this.map = adapter;
      this.lock = listener;
   }
}
