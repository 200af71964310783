/*
 * Couples a background fetch with a main-thread callback through one static Handler bound to the
 * main Looper. finishLoad posts onLoaded and returns the result at once, without waiting. A caller
 * on a background thread therefore gets the value back while onLoaded runs later on the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads a result off the main thread: a LoadTask runs fetch in the background and finishLoad hands
 * the result to onLoaded on the main thread.
 */
public abstract class ResultLoader {

    /**
     * Built on the main Looper, so posts from any thread run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Set once the task has started fetching. */
    final AtomicBoolean running = new AtomicBoolean();

    abstract Object fetch(Object[] request);

    /** Called on the main thread with the fetched result. */
    abstract void onLoaded(Object result);

    static Object finishLoad(final ResultLoader loader, final Object result) {
        // The loader and result are captured as finals, so the posted Runnable delivers exactly
        // the values passed in.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.onLoaded(result);
            }
        });
        return result;
    }

    static abstract class LoadTask implements Callable<Object> {
        Object[] request;
    }
}
