/*
 * Wraps another request body and reports the bytes written as it is sent. Type and length come
 * from the wrapped body. writeTo gives the wrapped body a buffered sink over a counting forwarding
 * sink, and each chunk that passes calls onProgress.
 */
package com.zenmedex.house.base.http;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ProgressRequestBody extends RequestBody {
    private RequestBody requestBody;
    private ProgressRequestListener listener;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each write counts afresh on the sink it is given.
        bufferedSink = Okio.buffer(forwardingSink(sink));
        requestBody.writeTo(bufferedSink);
        // Without the flush, bytes still held in the buffer would not reach the counting sink and
        // the last progress call would be missing.
        bufferedSink.flush();
    }

    private Sink forwardingSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0;
            long contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is fetched on the first write and asked for again while it is 0. A
                // length of 1000 sent as 400 then 600 bytes gives (400, 1000, false), then (1000,
                // 1000, true).
                if (contentLength == 0) {
                    contentLength = ProgressRequestBody.this.contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }



    public interface ProgressRequestListener {
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }
}
