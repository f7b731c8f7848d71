package com.galdenia.nutriunionlibrary.network.impl;

/**
 * Progress of a response body being read, reported by DownloadInterceptor on the thread that
 * reads the body.
 */
public interface DownloadListener {

    /**
     * @param bytesRead     bytes read so far
     * @param contentLength total bytes, -1 when the server did not say
     * @param done          true once the whole body has been read
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
