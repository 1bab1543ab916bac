package com.belrebex.qoffice.biz.clouddisk;

import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Forwards type and length to the wrapped body and reports every chunk written through it to the
 * listener, with the running total length.
 */
public class ProgressRequestBody extends RequestBody {

	private final RequestBody delegate;
	private ProgressListener listener;

	public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
		this.delegate = delegate;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public long contentLength() throws IOException {
		return delegate.contentLength();
	}

	@Override
	public void writeTo(okio.BufferedSink sink) throws IOException {
		// The wrapper is built around the sink of each write, so a body written again, as on a
		// retry, goes to the new request.
		okio.BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
		delegate.writeTo(bufferedSink);
		// Flush so the buffered bytes reach the wrapped sink, and so get counted by the listener,
		// before this method returns.
		bufferedSink.flush();
	}

	// 包装 sink, 每次写入后回调本次写入字节数和总长度
	private Sink wrapSink(okio.Sink sink) {
		return new ForwardingSink(sink) {
			long contentLength = 0L;

			@Override
			public void write(okio.Buffer source, long byteCount) throws IOException {
				super.write(source, byteCount);
				// The length is read on the first write. If it comes back as zero, it is read
				// again on every later write.
				if (contentLength == 0) {
					contentLength = ProgressRequestBody.this.contentLength();
				}
				listener.onProgress(byteCount, contentLength);
			}
		};
	}

	public interface ProgressListener {
		void onProgress(long singleSize, long totalSize);
	}
}
