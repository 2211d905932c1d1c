/*
 * Wraps one remote table in cold Flowables. Every public call goes through send, which waits for a
 * subscriber before issuing the HTTP request, turns any status of 400 or more into an
 * AirtableException, and parses the body into a JsonNode. The shared mapper and the generic record
 * type then turn that node into a Record or a delete flag. select follows pagination by
 * resubscribing with each returned offset.
 */
package com.milavan.airtable;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.*;
import com.milavan.airtable.exception.*;
import com.milavan.airtable.internal.http.MimeType;
import com.milavan.airtable.v0.Delete;
import com.milavan.airtable.v0.Record;

import io.reactivex.rxjava3.core.Flowable;

import java.net.URI;
import java.net.http.*;
import java.util.Map;

/**
 * Client of one table; each call sends its request when subscribed.
 */
public class AsyncTable<T> {
    /**
     * NON_EMPTY leaves null or empty fields out of the request bodies.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().setSerializationInclusion(Include.NON_EMPTY);
    private final HttpClient client = HttpClient.newHttpClient();
    private final String tableUrl;
    private final String apiKey;
    private final JavaType recordType;

    public AsyncTable(String tableUrl, String apiKey, Class<T> type) {
        this.tableUrl = tableUrl;
        this.apiKey = apiKey;
        // Building Record<T> once lets Jackson type the fields as T instead of a plain map.
        this.recordType = MAPPER.getTypeFactory().constructParametricType(Record.class, type);
    }

    public Flowable<Record<T>> select() {
        return select(Query.builder().build());
    }

    public Flowable<Record<T>> select(Query query) {
        // concatMap keeps pages in order. If a page carries an offset, the same query is sent
        // again with that offset. With a page size of 1 and two records, that gives two requests
        // and two records in total. path yields a missing node, whose textValue is null, so the
        // last page ends the recursion without throwing.
        return send("POST", "/listRecords", query).concatMap(page -> {
            var records = Flowable.fromIterable(page.get("records")).map(this::toRecord);
            var offset = page.path("offset").textValue();
            return offset == null ? records : records.concatWith(select(query.toBuilder().offset(offset).build()));
        });
    }

    public Flowable<Record<T>> find(String id) {
        return send("GET", "/" + id, null).map(this::toRecord);
    }

    public Flowable<Record<T>> create(T item) {
        return send("POST", "", Map.of("fields", item)).map(this::toRecord);
    }

    public Flowable<Record<T>> update(String id, T item) {
        return send("PATCH", "/" + id, Map.of("fields", item)).map(this::toRecord);
    }

    public Flowable<Boolean> delete(String id) {
        return send("DELETE", "/" + id, null).map(node -> MAPPER.treeToValue(node, Delete.class).isDeleted());
    }

    private Record<T> toRecord(JsonNode node) {
        try {
            return MAPPER.treeToValue(node, recordType);
        } catch (Exception e) {
            // Any mapping failure becomes unchecked and carries the node that failed.
            throw new AirtableMappingException("Cannot map " + node, e);
        }
    }

    private Flowable<JsonNode> send(String method, String path, Object body) {
        // defer sends a fresh request and serializes the body again on each subscription. A null
        // body is sent as an empty string.
        return Flowable.defer(() -> Flowable.fromCompletionStage(client.sendAsync(HttpRequest.newBuilder(URI.create(tableUrl + path))
                .headers("Authorization", "Bearer " + apiKey, "Content-Type", MimeType.APPLICATION_JSON)
                .method(method, HttpRequest.BodyPublishers.ofString(body == null ? "" : MAPPER.writeValueAsString(body)))
                .build(), HttpResponse.BodyHandlers.ofString()))).map(response -> {
            // The error is emitted downstream with the raw response body as its message.
            if (response.statusCode() >= 400) {
                throw new AirtableException(response.body());
            }
            return MAPPER.readTree(response.body());
        });
    }
}
