/*
 * Decides whether an error is fully handled by two interceptor lists run in sequence. An exception
 * interceptor turns the Throwable into a code and message through a consumer, which stores them in
 * this object's fields. A code interceptor then reacts to that pair. dispatch returns true only
 * when both stages handle it.
 */
package com.belrebex.base.core;

import com.belrebex.component.util.CollectionUtils;

import java.util.List;

public class ErrorChain {

    private String message;

    private int code;

    private List<CodeInterceptor> codeInterceptors;

    private List<ExceptionInterceptor> exceptionInterceptors;

    public ErrorChain(List<CodeInterceptor> codeInterceptors, List<ExceptionInterceptor> exceptionInterceptors) {
        this.codeInterceptors = codeInterceptors;
        this.exceptionInterceptors = exceptionInterceptors;
    }

    public boolean dispatch(Throwable throwable) {

        boolean handledExceptionInterceptor = false;
        if (CollectionUtils.isNotEmpty(exceptionInterceptors)) {
            // Iterates from the last element, so later entries take precedence; the first
            // interceptor to return true stops the loop.
            for (int i = exceptionInterceptors.size() - 1; i >= 0; i--) {
                if (exceptionInterceptors.get(i).handle(throwable, (errorCode, msg) -> setCodeAndMessage(errorCode, msg))) {
                    handledExceptionInterceptor = true;
                    break;
                }
            }
        }

        boolean handledCodeInterceptor = false;
        if (handledExceptionInterceptor && CollectionUtils.isNotEmpty(codeInterceptors)) {
            for (int i = codeInterceptors.size() - 1; i >= 0; i--) {
                // Reads whatever the consumer last stored. If the handling interceptor never
                // called it, values from an earlier dispatch, or 0 and null, remain.
                if (codeInterceptors.get(i).handle(code, message)) {
                    handledCodeInterceptor = true;
                    break;
                }
            }
        }


        return handledExceptionInterceptor && handledCodeInterceptor;
    }


    private void setCodeAndMessage(Integer c, String msg) {
        code = c;
        message = msg;
    }

    public interface CodeInterceptor {
        boolean handle(Integer code, String msg);
    }


    public interface ExceptionInterceptor {
        boolean handle(Throwable e, com.annimon.stream.function.BiConsumer<Integer, String> consumer);
    }
}
