/*
 * Clears a returned list so its next user starts with no items.
 */
package app.pool;

import java.util.List;

/**
 * Empties a list as it goes back into its pool.
 */
public final class ListReleaser<T> implements Pools.Releaser<List<T>> {
    @Override
    public void reset(List<T> list) {
        list.clear();
    }
}
