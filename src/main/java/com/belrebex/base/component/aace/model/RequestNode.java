package com.belrebex.base.component.aace.model;

import com.belrebex.base.component.aace.callback.ResponseHandler;

/**
 * Tracks one outstanding call by interface and method name, built one of two ways that the mode
 * value tells apart. Mode 0 holds an Event and a response object supplied by the caller and has no
 * callback; mode 1 holds a ResponseHandler, no Event, and its own response preset to -90099 with
 * null data. Fields are public as well as exposed through accessors, so both paths change the same
 * state.
 */
public class RequestNode {
    public String interface_;
    public String method_;
    public int mode_;
    public Event event_;
    public ResponseNode response_;
    public ResponseHandler callback_;

    public RequestNode(String itface,String method, Event evt, ResponseNode rsp) {
        this.interface_ = itface;
        this.method_ = method;
        this.mode_ = 0;
        this.event_ = evt;
        this.response_ = rsp;
        this.callback_ = null;
    }

    public RequestNode(String itface,String method, ResponseHandler callback) {
        this.interface_ = itface;
        this.method_ = method;
        this.mode_ = 1;
        this.event_ = null;
        // A fresh object per request, so no two callback requests share a response.
        this.response_ = new ResponseNode(-90099);
        this.callback_ = callback;
    }

    public String getInterface() {
		return interface_;
	}

	public void setInterface(String interface_) {
		this.interface_ = interface_;
	}

	public String getMethod() {
        return method_;
    }

    public void setMethod(String method) {
        method_ = method;
    }

    public int getMode() {
        return mode_;
    }

    public void setMode(int mode) {
        mode_ = mode;
    }

    public Event getEvent() {
        return event_;
    }

    public void setEvent(Event evt) {
        event_ = evt;
    }

    public ResponseNode getResponse() {
        return response_;
    }

    public void setResponse(ResponseNode rsp) {
        response_ = rsp;
    }

    public ResponseHandler getCallback() {
        return callback_;
    }

    public void setCallback(ResponseHandler callback) {
        callback_ = callback;
    }
}
