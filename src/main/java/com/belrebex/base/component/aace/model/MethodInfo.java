package com.belrebex.base.component.aace.model;

import com.belrebex.base.component.aace.handler.HandlerBase;

/**
 * Records what dispatching one registered method needs: the handler object, an integer mode and
 * the method name. The no-argument constructor leaves handler and name null with mode 0, and the
 * two-argument one leaves the name null until setMethod.
 */
public class MethodInfo {
    private String method_;
    private int mode_;
    private HandlerBase handler_;

    public MethodInfo() {
        mode_ = 0;
    }

    public MethodInfo(HandlerBase handler, int mode) {
        handler_ = handler;
        mode_ = mode;
    }

    public int getMode() {
        return mode_;
    }

    public void setMode(int dispatchMode) {
        mode_ = dispatchMode;
    }

    public HandlerBase getHandler() {
        return handler_;
    }

    public void setHandler(HandlerBase handler) {
        handler_ = handler;
    }

    public String getMethod() {
        return method_;
    }

    public void setMethod(String method) {
        method_ = method;
    }
}
