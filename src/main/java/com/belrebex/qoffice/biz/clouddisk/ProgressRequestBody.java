package com.belrebex.qoffice.biz.clouddisk;

import b.h;
import b.m;
import b.s;

import java.io.IOException;

import okhttp3.t;
import okhttp3.z;

/**
 * Forwards type and length to the wrapped body and reports every chunk written through it to the
 * listener, with the running total length.
 */
public class ProgressRequestBody extends z {

	private final z delegate;
	private ProgressListener listener;
	private b.d bufferedSink;

	public ProgressRequestBody(z delegate, ProgressListener listener) {
		this.delegate = delegate;
		this.listener = listener;
	}

	@Override
	public t a() {
		return delegate.a();
	}

	@Override
	public long b() throws IOException {
		return delegate.b();
	}

	@Override
	public void a(b.d sink) throws IOException {
		// The wrapper is built on the first write only; later calls reuse it and keep writing into
		// the sink given the first time.
		if (bufferedSink == null) {
			bufferedSink = m.a(wrapSink(sink));
		}
		delegate.a(bufferedSink);
		// Flush so the buffered bytes reach the wrapped sink, and so get counted by the listener,
		// before this method returns.
		bufferedSink.flush();
	}

	// 包装 sink, 每次写入后回调本次写入字节数和总长度
	private s wrapSink(b.s sink) {
		return new h(sink) {
			long contentLength = 0L;

			@Override
			public void a_(b.c source, long byteCount) throws IOException {
				super.a_(source, byteCount);
				// The length is read on the first write. If it comes back as zero, it is read
				// again on every later write.
				if (contentLength == 0) {
					contentLength = ProgressRequestBody.this.b();
				}
				listener.onProgress(byteCount, contentLength);
			}
		};
	}

	public interface ProgressListener {
		void onProgress(long singleSize, long totalSize);
	}
}
