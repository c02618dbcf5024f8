/*
 * Lets a paged list screen start, continue and check a load without knowing the request behind it.
 */
package zj.health.patient.ui;

/**
 * A task that a list screen drives: load asks for the first page (or the only answer), loadNext
 * for the next one while hasMore.
 */
public interface ListPagerRequestListener {

    void load();

    void loadNext();

    boolean hasMore();
}
