/*
 * Base class for background jobs run as coroutines on the IO dispatcher, with an optional rule
 * that only one job per key may run at a time. Subclasses supply doInBackground and onResult and
 * may override the onExecute hook, which StartCoroutine calls. The static runningJobs map, shared
 * by all tasks, links each key to its latest Job.
 */
package app.billing;

import com.zaldatra.projengmenu.PTApplication;

import app.reflect.AppUtils;

import coroutines.CoroutineLauncher;

import java.util.WeakHashMap;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public abstract class KeyedCoroutineTask {
	public final boolean singleInstance;

	public final String key;

	public final String jobKey;

	/**
	 * Key is a jobKey, value the last Job launched under it; each new launch overwrites the entry.
	 */
	public static final WeakHashMap runningJobs = new WeakHashMap();

	public KeyedCoroutineTask() {
		this(false, null);
	}

	public KeyedCoroutineTask(boolean singleInstance) {
		this(singleInstance, null);
	}

	public static String getStringResource(int resId) {
		return PTApplication.getInstance().getLocalizedString(resId);
	}

	public void onExecute() {

	}

	public abstract void onResult(Object result);

	public void checkValues(String... values) {
		AppUtils.checkParameterNotNull("values", values);
	}

	public abstract Object doInBackground(Object... params);

	public KeyedCoroutineTask(boolean singleInstance, String key) {
		this.singleInstance = singleInstance;
		this.key = key;
		// Without an explicit key, all instances of the same subclass share one key, the class
		// name.
		this.jobKey = key != null ? key : getClass().getName();
	}

	// With singleInstance set, nothing is launched while the job stored under the same key is still active.
	public final void launchKeyed(Object... params) {
		WeakHashMap map = runningJobs;
		if (this.singleInstance) {
			Job job = (Job) map.get(this.jobKey);
			// True when the key is free, meaning no job is recorded or the recorded one is no
			// longer active; only then does the launch go ahead.
			boolean active = job == null || !job.isActive();
			if (!active) {
				return;
			}
		}
		Job newJob = CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new BackgroundTask(this, params), 3);
		// Recorded for tasks without singleInstance too, so a later singleInstance task with the
		// same key is skipped while this job runs.
		map.put(this.jobKey, newJob);
	}
}
