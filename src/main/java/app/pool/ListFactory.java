/*
 * Supplies a new empty ArrayList each time the pool needs another list.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the empty lists handed out by Pools.createListPool.
 */
public final class ListFactory<T> implements Pools.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
