/*
 * Turns a BusinessException into its code, and an IllegalArgumentException (an unknown enum name)
 * into BAD_REQUEST.
 */
package com.solvera.common;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GlobalExceptionHandler {
    @ExceptionHandler(BusinessException.class)
    public Result<Void> business(BusinessException e) { return Result.fail(e.getResultCode()); }

    @ExceptionHandler(IllegalArgumentException.class)
    public Result<Void> badRequest(IllegalArgumentException e) { return Result.fail(ResultCode.BAD_REQUEST); }
}
