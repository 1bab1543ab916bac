package com.belrebex.base.component.aace.model;

import java.nio.channels.SocketChannel;

/**
 * Carries one outgoing package: an action code, the message bytes, a login-check flag, a creation
 * time and the target channel. No constructor sets the channel, so it stays null until setChannel.
 * Defaults are action 1, a null message and checkLogin true; only the four-argument constructor
 * lets the flag be false.
 */
public class SndPkgNode {
    protected SocketChannel channel_;
    protected int action_;
    protected byte[] message_;
    protected long sendTime_;
    protected boolean checkLogin_;

    public SndPkgNode() {
        action_ = 1;
        message_ = null;
        // Stamped with the wall-clock time in milliseconds when the node is built, not when it is
        // written; setSendTime can overwrite it.
        sendTime_ = System.currentTimeMillis();
        checkLogin_  = true;
    }

    public SndPkgNode(int action) {
        action_ = action;
        message_ = null;
        sendTime_ = System.currentTimeMillis();
        checkLogin_  = true;
    }

    public SndPkgNode(int action, byte[] message) {
        action_ = action;
        message_ = message;
        sendTime_ = System.currentTimeMillis();
        checkLogin_  = true;
    }

    public SndPkgNode(int action, byte[] message, boolean check) {
        action_ = action;
        message_ = message;
        sendTime_ = System.currentTimeMillis();
        checkLogin_  = check;
    }

	public int getAction() {
		return action_;
	}

	public void setAction(int action) {
		this.action_ = action;
	}

	public byte[] getMessage() {
		return message_;
	}

	public void setMessage(byte[] message) {
		this.message_ = message;
	}

	public long getSendTime() {
		return sendTime_;
	}

	public void setSendTime(long sendTime) {
		this.sendTime_ = sendTime;
	}

	public boolean getCheckLogin() {
		return checkLogin_;
	}

	public void setCheckLogin(boolean checkLogin) {
		this.checkLogin_ = checkLogin;
	}

	public SocketChannel getChannel() {
		return channel_;
	}

	public void setChannel(SocketChannel channel_) {
		this.channel_ = channel_;
	}
}
