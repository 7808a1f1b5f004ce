package com.zenmedex.house.base.http;

import b.c_2;
import b.d;
import b.g;
import b.l;
import b.r;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.v;

/**
 * Wraps another body and reports bytes written to the listener. Type and length are taken from the
 * wrapped body.
 */
public class ProgressRequestBody extends ab {
    private ab requestBody;
    private ProgressRequestListener listener;
    private d bufferedSink;

    public ProgressRequestBody(ab requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public v a() {
        return requestBody.a();
    }

    @Override
    public long b() throws IOException {
        return requestBody.b();
    }

    @Override
    public void a(d sink) throws IOException {
        // The counting sink is created on the first write and reused for later writes.
        if (bufferedSink==null) {
            bufferedSink = l.a(forwardingSink(sink));
        }
        requestBody.a(bufferedSink);
        // Flushes so that buffered bytes pass through the counter before this returns.
        bufferedSink.flush();
    }

    private r forwardingSink(r sink) {
        return new g(sink) {
            long bytesWritten = 0;
            long contentLength = 0;

            @Override
            public void a_(c_2 source, long byteCount) throws IOException {
                super.a_(source, byteCount);
                // The length is fetched on the first chunk. While it is 0, it is asked for again
                // on each chunk.
                if (contentLength == 0) {
                    contentLength = ProgressRequestBody.this.b();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    // done is true only when the count exactly equals the length, for example 4096
                    // of 4096. A null listener just skips the callback.
                    listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }



    public interface ProgressRequestListener {
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }
}
