/*
 * Immutable set of select options, assembled through a Lombok builder; toBuilder copies a query so
 * one option, such as offset, can change while the others stay the same.
 */
package com.milavan.airtable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Singular;
import lombok.ToString;

@Builder(toBuilder = true)
@Getter
@EqualsAndHashCode
@ToString
public final class Query {
    @Singular
    private final List<String> fields;
    @Nullable
    private final Integer pageSize;
    @Nullable
    private final Integer maxRecords;
    @Nullable
    private final String view;
    /**
     * Serialized under the JSON name sort, and the builder adds one entry for each sort(...) call.
     */
    @Singular("sort")
    @JsonProperty("sort")
    private final List<Sort> sorts;
    @Nullable
    private final String filterByFormula;
    @Nullable
    private final String offset;
}
