/*
 * Downloads a file through a Retrofit service built on the given base URL, writes the body to disk
 * on an io thread, and reports the bytes written through the listener while writing. downLoadAPK
 * chains the request, the write and delivery on the main thread, so the subscriber's onNext gets
 * the finished file and a write failure reaches onError as ApiExcception.
 */
package so.sao.android.load.netutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import so.sao.android.load.listener.DownloadProgressListener;

/**
 * 下载安装包：边下载边写入文件，并报告进度
 */
public class DownloadApi {
    private final LoadService service;
    private final DownloadProgressListener listener;

    public DownloadApi(String baseUrl, DownloadProgressListener listener) {
        this.listener = listener;
        // No converter factory is added, because the download returns a raw ResponseBody, which
        // Retrofit handles with its built-in converters.
        service = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(LoadService.class);
    }

    public void downLoadAPK(String url, final File file, Subscriber subscriber) {
        service.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        try {
                            writeFile(body, file);
                        } catch (IOException e) {
                            // The IOException is rethrown unchecked because Func1.call cannot
                            // throw checked exceptions, and Rx routes it to the subscriber's
                            // onError.
                            throw new ApiExcception(e.getMessage());
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void writeFile(ResponseBody body, File file) throws IOException {
        // The result of mkdirs is not checked, so a folder that cannot be made shows up as a
        // FileOutputStream failure.
        file.getParentFile().mkdirs();
        // contentLength is -1 when the server sends no length, and then no progress is reported at
        // all.
        long total = body.contentLength();
        long read = 0;
        byte[] buffer = new byte[8192];
        // Both streams are closed even if a write fails, and closing the body's stream also
        // releases the body.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                // Reads may return fewer than 8192 bytes, so the number of updates varies. The
                // done flag is true only once read equals total; for a 20000-byte body, that is
                // the update reporting 20000.
                if (total > 0) {
                    listener.update(read, total, read == total);
                }
            }
        }
    }
}
