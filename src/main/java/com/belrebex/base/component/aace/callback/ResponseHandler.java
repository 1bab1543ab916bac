package com.belrebex.base.component.aace.callback;

import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Callback ResponseHandler is used for processing a response from the server.
 */
public interface ResponseHandler {

    /**
     * Process a response.
     * @param responseNode The response node
     */
    void __process(ResponseNode responseNode);

}
