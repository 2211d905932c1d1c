/*
 * The record shape: an id, typed fields, and the creation time.
 */
package com.milavan.airtable.v0;

import lombok.Data;

@Data
public class Record<T> {
    private String id;
    private T fields;
    private String createdTime;
}
