/*
 * Fetches an image from a URL on a small pool of background threads, decodes it, and posts the
 * bitmap back to the main looper. The three public entry points differ only in whether they first
 * set a placeholder resource and whether the bitmap is wrapped in a rounded drawable. All of them
 * go through load, which records the view's latest URL and queues download, which opens and
 * decodes the stream. Only REQUESTS is shared between calls, and it decides on the main thread
 * whether an arriving bitmap is still wanted.
 */
package so.sao.android.ordergoods.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shows network images in ImageViews. The placeholder (if any) shows at once; the image is read
 * off the main thread and set on the main thread. Call from the main thread.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /**
     * Three daemon threads: at most three downloads run at once while later ones queue, and the
     * pool does not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The last URL asked for each view. A row view reused for another URL drops the older image
     * when it arrives. Only touched on the main thread.
     */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();

    /**
     * No placeholder is set here, so the view keeps its old picture until the new bitmap arrives,
     * and keeps it for good if the download fails.
     */
    public static void displayImageByUrl(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    public static void displayImageByUrl(Context context, String url, int placeholder, ImageView imageView) {
        imageView.setImageResource(placeholder);
        load(context, url, imageView, 0);
    }

    /**
     * The image is shown with its corners rounded by radius pixels.
     */
    public static void displayCircleImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        imageView.setImageResource(placeholder);
        load(context, url, imageView, radius);
    }

    private static void load(Context context, final String url, final ImageView imageView, final int radius) {
        // The URL is recorded even when it is empty, before the early return, so a download still
        // running for an older URL on this view is dropped when it lands.
        REQUESTS.put(imageView, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Resources resources = context.getResources();
        // Bound to the main looper, so the posted runnable touches the view and REQUESTS on the
        // main thread whichever pool thread posts it.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // A failed or undecodable download posts nothing, so the placeholder stays and the
                // view's entry is left in REQUESTS.
                if (bitmap == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a view asked for A and then B, A's bitmap finds B in the map and is
                        // discarded, and only B's bitmap is shown.
                        if (!url.equals(REQUESTS.get(imageView))) {
                            return;
                        }
                        REQUESTS.remove(imageView);
                        // A radius of 0 or less shows the bitmap unrounded.
                        if (radius > 0) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
                            drawable.setCornerRadius(radius);
                            imageView.setImageDrawable(drawable);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The close is in finally, so the stream is closed even when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "image " + url + " not loaded: " + e.getMessage());
            return null;
        }
    }
}
