/*
 * Holds the JSON media type string; the private constructor prevents instances.
 */
package com.milavan.airtable.internal.http;

public class MimeType {
    public static final String APPLICATION_JSON = "application/json";

    private MimeType() {
    }
}
