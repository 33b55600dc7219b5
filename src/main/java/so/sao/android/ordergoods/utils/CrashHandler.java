/*
 * Installs itself as the process-wide handler for uncaught exceptions, writes each crash's stack
 * trace to a timestamped file on external storage, then hands the exception to the handler that
 * was in place before. init must run for any of this to happen; getInstance alone installs
 * nothing. When external storage is not mounted no file is written, but the earlier handler is
 * still called.
 */
package so.sao.android.ordergoods.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * application:ordersao
 * classname:应用crash拦截类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler  {
    private static volatile CrashHandler mHandler = null;
    /**
     * The handler that was in place before init; it runs after logging, so the usual crash
     * handling still follows.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context context;
    private CrashHandler(){}

    public static CrashHandler getInstance(){
        synchronized (CrashHandler.class){
            if(mHandler == null){
                mHandler = new CrashHandler();
            }
        }
        return mHandler;
    }

    /**
     * Meant to run once; a second call would record this handler itself as the earlier one.
     */
    public void init(Context context){
        this.context = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        storeCatchInfo(ex);
        mDefaultHandler.uncaughtException(thread, ex);
    }

    private void storeCatchInfo(Throwable ex) {
        String path = makePath();
        if(path != null) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String s = format.format(new Date());
            // Names the file crash-yyyy-MM-dd-HH-mm-ss.log, so two crashes in the same second
            // write to one name.
            String fileName = "crash" + "-" + s + ".log";

            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer, true);
            ex.printStackTrace(printWriter);

            // The trace of each cause in the chain is appended after the top-level trace.
            Throwable cause = ex.getCause();
            while(cause != null){
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }

            printWriter.close();
            String result = writer.toString();

            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(path +"/" +fileName);
                fileWriter.write(result);
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null when external storage is not mounted; otherwise it returns the
     * membermanager/crash folder under it, creating that folder if absent.
     */
    private String makePath() {
        String path = null;
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/membermanager/crash";
            File file = new File(path);
            if(!file.exists()) {
                file.mkdirs();
            }
        }
        return path;
    }
}
