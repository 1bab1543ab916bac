package com.belrebex.base.component.aace.callback;

import java.nio.channels.SocketChannel;

/**
 * Callback ChannelProvider is used for retrieving or opening a connection.
 */
public interface ChannelProvider {

    /**
     * Open a connection.
     * @param isAllowOpenChannel Whether it is allowed to open a new connection
     * @param isAllowCheckLogin Whether it is allowed to check login
     * @return the resulting socket channel.
     */
    SocketChannel openChannel(boolean isAllowOpenChannel, boolean isAllowCheckLogin);

}
