/*
 * The JSON envelope of every answer: a ResultCode's code and message, and the data.
 */
package com.solvera.common;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data @AllArgsConstructor
public class Result<T> {
    private int code;
    private String message;
    private T data;

    public static <T> Result<T> ok() { return ok(null); }

    public static <T> Result<T> ok(T data) { return new Result<>(ResultCode.SUCCESS.getCode(), ResultCode.SUCCESS.getMessage(), data); }

    public static <T> Result<T> fail(ResultCode rc) { return new Result<>(rc.getCode(), rc.getMessage(), null); }
}
