/*
 * A broken business rule; the exception handler answers it with its ResultCode.
 */
package com.solvera.common;

import lombok.Getter;

@Getter
public class BusinessException extends RuntimeException {
    private final ResultCode resultCode;

    public BusinessException(ResultCode resultCode) {
        super(resultCode.getMessage());
        this.resultCode = resultCode;
    }
}
