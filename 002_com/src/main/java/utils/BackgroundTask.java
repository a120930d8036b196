package utils;

import app.billing.KeyedCoroutineTask;

/** The background tasks of StartUpBootReceiver and WindowChangeDetectingService, on the app's task runner
 *  (KeyedCoroutineTask): execute runs doInBackground on IO, then onPostExecute with its result. */
public abstract class BackgroundTask extends KeyedCoroutineTask {
    public BackgroundTask(boolean singleInstance) {
        super(singleInstance);
    }

    public final void execute(Object... params) {
        launchKeyed(params);
    }

    @Override
    public final void onResult(Object result) {
        onPostExecute(result);
    }

    public abstract void onPostExecute(Object result);

    public static String getString(int resId) {
        return getStringResource(resId);
    }
}
