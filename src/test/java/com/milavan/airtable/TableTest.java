/*
 * Starts a local stub server, then checks create, paged select, update, find and delete through
 * SyncTable.
 */
package com.milavan.airtable;

import static org.junit.Assert.*;

import com.milavan.airtable.exception.AirtableException;

import java.util.Map;

import org.junit.Test;

public class TableTest {
    @Test
    public void jobs() throws Exception {
        Process stub = new ProcessBuilder("python3", "stubs/airtable.py", "8090").start();
        // A fixed wait so the stub can bind port 8090 first.
        Thread.sleep(1500);
        var table = new SyncTable<>(new AsyncTable<>("http://127.0.0.1:8090/v0/a/t", "k", Map.class));
        String id = table.create(Map.of("a", 1)).getId();
        table.create(Map.of("a", 1));
        // A page size of 1 with two records forces the offset-following path.
        assertEquals(2, table.select(Query.builder().pageSize(1).build()).size());
        assertEquals(Map.of("a", 2), table.update(id, Map.of("a", 2)).getFields());
        assertEquals(Map.of("a", 2), table.find(id).getFields());
        assertTrue(table.delete(id));
        // The deleted id must now come back as an error status.
        assertThrows(AirtableException.class, () -> table.find(id));
        stub.destroy();
    }
}
