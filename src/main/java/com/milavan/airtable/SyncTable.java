/*
 * Blocking wrapper over AsyncTable: each method subscribes to the matching publisher and waits on
 * the calling thread, collecting selects into a list and taking a single value from the other
 * calls.
 */
package com.milavan.airtable;

import com.milavan.airtable.v0.Record;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Objects;

public class SyncTable<T> {
    private final AsyncTable<T> asyncTable;

    public SyncTable(AsyncTable<T> asyncTable) {
        this.asyncTable = Objects.requireNonNull(asyncTable, "asyncTable cannot be null");
    }

    public List<Record<T>> select() {
        // toList holds every emitted record in memory until the publisher completes, and
        // blockingGet rethrows any error it signals.
        return Flowable.fromPublisher(asyncTable.select()).toList().blockingGet();
    }

    public List<Record<T>> select(Query query) {
        return Flowable.fromPublisher(asyncTable.select(query)).toList().blockingGet();
    }

    public Record<T> find(String id) {
        // If the publisher completes without an item, Single.fromPublisher signals
        // NoSuchElementException, which blockingGet throws here.
        return Single.fromPublisher(asyncTable.find(id)).blockingGet();
    }

    public Record<T> create(T item) {
        return Single.fromPublisher(asyncTable.create(item)).blockingGet();
    }

    public Record<T> update(String id, T item) {
        return Single.fromPublisher(asyncTable.update(id, item)).blockingGet();
    }

    public boolean delete(String id) {
        return Single.fromPublisher(asyncTable.delete(id)).blockingGet();
    }
}
