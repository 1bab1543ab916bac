/*
 * Tests that ErrorChain.dispatch reports an exception as handled when a converter turns it into a
 * code and message that an interceptor accepts.
 */
package com.belrebex.base.core;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;

/**
 * An error passed through the chain a presenter holds.
 */
public class ErrorChainTest {

    @Test
    public void errorTheInterceptorsKnowIsHandled() {
        // The converter reports 401 with the exception's message "expired", which is exactly what
        // the single interceptor accepts.
        ErrorChain chain = new ErrorChain(
                Collections.singletonList((code, msg) -> code == 401 && "expired".equals(msg)),
                Collections.singletonList((e, consumer) -> {
                    consumer.accept(401, e.getMessage());
                    return true;
                }));
        assertTrue(chain.dispatch(new IOException("expired")));
    }
}
