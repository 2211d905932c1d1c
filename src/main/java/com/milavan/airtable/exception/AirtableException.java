/*
 * Unchecked, with the standard message and cause constructors.
 */
package com.milavan.airtable.exception;

import lombok.experimental.StandardException;

@StandardException
public class AirtableException extends RuntimeException {
}
