package com.belrebex.base.component.aace.model;

/**
 * Pairs a return code with the reply bytes; the one-argument constructor leaves the bytes null,
 * and the IMCore response parsers read getRspdata only after getRetcode returns 0.
 */
public class ResponseNode {
    protected int retcode_;
    protected byte[] rspdata_;

    public ResponseNode(int retcode, byte[] rspdata) {
        retcode_ = retcode;
        rspdata_ = rspdata;
    }

    public ResponseNode(int retcode) {
        retcode_ = retcode;
        rspdata_ = null;
    }

	public int getRetcode() {
		return retcode_;
	}

	public void setRetcode(int retcode) {
		this.retcode_ = retcode;
	}

	public byte[] getRspdata() {
		return rspdata_;
	}

	public void setRspdata(byte[] rspdata) {
		this.rspdata_ = rspdata;
	}
}
