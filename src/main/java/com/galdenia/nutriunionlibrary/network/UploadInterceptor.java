/*
 * Wraps each request body so that writing it reports progress: intercept rebuilds the request with
 * the same method and a ProgressRequestBody. Its writeTo routes the delegate's output through a
 * CountingSink inside an Okio buffer, so each chunk the buffer passes down is counted and reported
 * with done false. After the delegate finishes and the buffer is flushed, one last call reports
 * the final count with done true.
 */
package com.galdenia.nutriunionlibrary.network;

import com.galdenia.nutriunionlibrary.network.impl.UploadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * OkHttp interceptor that reports to the listener how much of each request body has been sent.
 */
public class UploadInterceptor implements Interceptor {

    private final UploadListener listener;

    public UploadInterceptor(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests without a body, such as GET, or without a listener go on unchanged.
        if (listener == null || request.body() == null) {
            return chain.proceed(request);
        }
        Request progressRequest = request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), listener))
                .build();
        return chain.proceed(progressRequest);
    }

    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody requestBody;
        private final UploadListener listener;

        ProgressRequestBody(RequestBody requestBody, UploadListener listener) {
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
            // Read once up front and handed to the sink, so every progress call carries the same
            // total, -1 when the delegate does not know it.
            final long contentLength = contentLength();
            CountingSink countingSink = new CountingSink(sink, contentLength);
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            requestBody.writeTo(bufferedSink);
            // Flushing pushes the buffered tail through CountingSink; without it the final count
            // could fall short of the body size.
            bufferedSink.flush();
            listener.onProgress(countingSink.bytesWritten, contentLength, true);
        }

        private class CountingSink extends ForwardingSink {
            long bytesWritten = 0L;
            final long contentLength;

            CountingSink(Sink delegate, long contentLength) {
                super(delegate);
                this.contentLength = contentLength;
            }

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // byteCount is added only after the delegate write returns, so a write that throws
                // is not counted.
                bytesWritten += byteCount;
                listener.onProgress(bytesWritten, contentLength, false);
            }
        }
    }
}
