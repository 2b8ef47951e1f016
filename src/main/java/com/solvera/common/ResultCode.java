/*
 * The codes and messages that Result carries.
 */
package com.solvera.common;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Codes 200 to 404 follow HTTP status numbers, while 1001 to 1003 are the shop's own failures;
 * Result and GlobalExceptionHandler put the code and message in the JSON body.
 */
@Getter @AllArgsConstructor
public enum ResultCode {
    SUCCESS(200, "success"),
    BAD_REQUEST(400, "bad request"),
    UNAUTHORIZED(401, "no user id"),
    FORBIDDEN(403, "members only"),
    NOT_FOUND(404, "not found"),
    INSUFFICIENT_BALANCE(1001, "insufficient balance"),
    INSUFFICIENT_POINTS(1002, "insufficient points"),
    AUTH_CODE_MISMATCH(1003, "auth code mismatch");

    private final int code;
    private final String message;
}
