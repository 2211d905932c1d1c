/*
 * Immutable delete result that Jackson builds through its Lombok builder, mapping the JSON keys
 * deleted and id onto builder methods.
 */
package com.milavan.airtable.v0;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@AllArgsConstructor
@Builder(toBuilder = true, builderClassName = "DeleteBuilder")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonDeserialize(builder = Delete.DeleteBuilder.class)
public class Delete {
    boolean deleted;
    String id;

    /**
     * Lombok fills in this builder; the annotation only sets the method prefix to empty.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static class DeleteBuilder {
    }
}
