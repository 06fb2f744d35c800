/*
 * Builds object pools on top of androidx Pools that create a new object when the pool is empty.
 * For Poolable objects they also record whether each one currently sits in the pool. acquire takes
 * an object from the delegate or the factory and clears the flag. release sets the flag, runs the
 * releaser's reset and then hands the object to the delegate.
 */
package app.pool;

import android.util.Log;

import java.util.List;

public final class Pools {
    /**
     * Releaser that leaves released objects unchanged; createFactoryPool passes it in.
     */
    public static final Releaser<Object> noOpReleaser = new Releaser() {
        public void reset(Object object) {
        }
    };

    private static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
        private final androidx.core.util.Pools.Pool<T> delegate;
        private final Factory<T> factory;
        private final Releaser<T> releaser;

        FactoryPool(androidx.core.util.Pools.Pool<T> delegate, Factory<T> factory, Releaser<T> releaser) {
            this.delegate = delegate;
            this.factory = factory;
            this.releaser = releaser;
        }

        @Override
        public T acquire() {
            // The delegate returns null when it is empty, and that null is what sends creation to
            // the factory.
            T t = (T) this.delegate.acquire();
            if (t == null) {
                t = (T) this.factory.create();
                // Level 2 is Log.VERBOSE, so the creation message is written only when verbose
                // logging is enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Created new ");
                    stringBuilder.append(t.getClass());
                    Log.v("FactoryPools", stringBuilder.toString());
                }
            }
            // The cast requires each Poolable's entry to be a PoolEntry.State.
            if (t instanceof Poolable) {
                ((PoolEntry.State) ((Poolable) t).getPoolEntry()).inPool = false;
            }
            return t;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolEntry.State) ((Poolable) instance).getPoolEntry()).inPool = true;
            }
            this.releaser.reset(instance);
            // Returns the delegate's answer, so when the delegate is full the result is false and
            // the object is not kept.
            return this.delegate.release(instance);
        }
    }

    public static abstract interface Factory<T> {
        public abstract T create();
    }

    public static abstract interface Poolable {
        public abstract PoolEntry getPoolEntry();
    }

    public static abstract interface Releaser<T> {
        public abstract void reset(T instance);
    }

    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createFactoryPool(int size, Factory<T> factory) {
        // SynchronizedPool guards acquire and release with a lock, so pools built here can be
        // shared between threads.
        return createPool(new androidx.core.util.Pools.SynchronizedPool(size), factory, (Releaser<T>) (Releaser<?>) noOpReleaser);
    }

    public static <T> androidx.core.util.Pools.Pool<T> createPool(androidx.core.util.Pools.Pool<T> delegate, Factory<T> factory, Releaser<T> releaser) {
        return new FactoryPool(delegate, factory, releaser);
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool() {
        // Holds at most 20 lists at a time.
        return createPool(new androidx.core.util.Pools.SynchronizedPool(20), new ListFactory(), new ListReleaser());
    }
}
