/*
 * Logs crashes for the whole process once init installs it as the default uncaught-exception
 * handler. On a crash it prints the trace and throttles reports through a stored "SendCrashTime".
 * It then gathers the app version and the Build fields into deviceInfo and writes them, with the
 * full cause chain, to a timestamped file in the crash folder under AppConstants.STORAGE_DIR. The
 * handler that was installed before still runs afterwards. init must run with a Context before any
 * crash, because collectDeviceInfo depends on it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class CrashHandler implements UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context;
    /**
     * The handler that was in place before init, kept so each crash can be passed on to it.
     */
    private UncaughtExceptionHandler defaultHandler;
    /**
     * Filled on each logged crash and never cleared, so a later crash overwrites the same keys.
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * Underscores in place of spaces and colons keep the formatted time usable inside a file name.
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // This must be read before this handler is installed, or the handler would be chained to
        // itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);
        if (defaultHandler != null) {
            // Passing the crash on lets the earlier handler finish it as it normally would, after
            // the log is written.
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Returns false only for a null throwable, and true whether or not a file was written.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        ex.printStackTrace();
        String lastTimestamp = StorageUtils.getUserString("SendCrashTime");
        // The new time is stored before the check, so every crash, including a skipped one,
        // restarts the 30-second window.
        StorageUtils.putUserString("SendCrashTime", String.valueOf(new Date()
                .getTime()));

        Long lastTime = Long.valueOf(0);
        // For example, a stored value of 100000 and a current time of 120000 differ by 20000,
        // which is below 30000, so the crash is skipped. At 140000 it would be logged. A missing
        // or non-numeric stored value always leads to logging.
        if (!TextUtils.isEmpty(lastTimestamp)
                && TextUtils.isDigitsOnly(lastTimestamp)) {
            lastTime = Long.valueOf(lastTimestamp);
            Long currentTime = new Date().getTime();
            if ((currentTime - lastTime) < 30 * 1000) {// 单位毫秒
                return true;
            }
        }

        collectDeviceInfo(context);
        saveCrashInfo(ex);
        return true;
    }

    /**
     * If the package lookup fails, it is ignored and any earlier version entries stay in the map.
     */
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (NameNotFoundException e) {
        }

        // Reads every field of Build by reflection. Fields that are null or can't be read throw an
        // exception and are skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the file name, or null when writing throws. If external storage is not mounted,
     * nothing is written, but the generated name is still returned.
     */
    private String saveCrashInfo(Throwable ex) {
        String fileName = null;
        StringBuffer sb = new StringBuffer();
        for (Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Each entry becomes one "key=value" line, in HashMap order, which is not fixed.
            sb.append(key + "=" + value + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);

        Throwable cause = ex.getCause();
        // Appends each cause's trace after the main one, down to the root cause.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        // Closing flushes the PrintWriter so that writer.toString() holds the whole trace.
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        try {
            String time = dateFormat.format(new Date());
            // The random 10-character suffix keeps two crashes within the same second from sharing
            // one file name.
            fileName = "crash_" + time + "_" + StringUtils.randomString(10)
                    + ".log";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = AppConstants.STORAGE_DIR + "crash/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(path + fileName);
                // getBytes encodes with the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
            }

        } catch (Exception e) {
            fileName = null;
        }

        return fileName;
    }
}
