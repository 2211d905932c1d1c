/*
 * An immutable pair of field and direction with value semantics.
 */
package com.milavan.airtable;

import lombok.Value;

@Value
public class Sort {
    String field;
    String direction;
}
