package com.galdenia.nutriunionlibrary.network.impl;

/**
 * Progress of a request body being sent, reported by UploadInterceptor on the thread that
 * writes the body.
 */
public interface UploadListener {

    /**
     * @param bytesWritten  bytes written so far
     * @param contentLength total bytes, -1 when unknown
     * @param done          true once the whole body has been written
     */
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
