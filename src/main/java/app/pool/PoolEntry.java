/*
 * inPool is volatile, so other threads see each change to it.
 */
package app.pool;

/**
 * What a Poolable hands its pool: State records whether the object is in the pool.
 */
public abstract class PoolEntry {
    public static final class State extends PoolEntry {
        public volatile boolean inPool;
    }
}
