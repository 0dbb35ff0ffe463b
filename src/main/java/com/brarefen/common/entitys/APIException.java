/*
 * Checked exception carrying an error message, such as a failed response's body.
 */
package com.brarefen.common.entitys;

public class APIException extends Exception {

    public APIException(String message) {
        super(message);
    }
}
