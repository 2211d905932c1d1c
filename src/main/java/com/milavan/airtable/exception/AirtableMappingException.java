/*
 * Passes both message and cause straight up to AirtableException.
 */
package com.milavan.airtable.exception;

public class AirtableMappingException extends AirtableException {
    public AirtableMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
