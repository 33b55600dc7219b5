/*
 * Receives download progress: bytes read, total length, and whether finished.
 */
package so.sao.android.load.listener;

/**
 * 下载进度监听器
 *
 */
public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);

}
