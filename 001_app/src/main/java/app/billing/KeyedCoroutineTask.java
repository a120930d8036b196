package app.billing;

import R7.K_2;
import R7.b0_2;
import R7.q0_2;

import Y7.e_2;

import java.util.WeakHashMap;

public abstract class KeyedCoroutineTask {
	public final boolean singleInstance;

	public final String key;

	public final n7.k jobKey;

	public static final WeakHashMap runningJobs = new WeakHashMap();

	public KeyedCoroutineTask() {
		this(false, null);
	}

	public static String getStringResource(int resId) {
		return o7.t_2.w().b(resId);
	}

	public void onExecute() {

	}

	public abstract void onResult(Object result);

	public void checkValues(String... values) {
		B7.l.f("values", values);
	}

	public abstract Object doInBackground(Object... params);

	public KeyedCoroutineTask(boolean singleInstance, String key) {
		this.singleInstance = singleInstance;
		this.key = key;
		this.jobKey = n7.a_2.e(new G6.a_2(9, this));
	}

	public final void launchInBackground(String... values) {
		e_2 dispatcher = K_2.a;
		R7.B_2.H(R7.B_2.c(W7.n_2.a), null, new ProgressCoroutine(this, values, null), 3);
	}

	// With singleInstance set, nothing is launched while the job stored under the same key is still active.
	public final void launchKeyed(Object... params) {
		WeakHashMap map = runningJobs;
		n7.k lazy = this.jobKey;
		if (this.singleInstance) {
			b0_2 job = (b0_2) map.get((String) lazy.getValue());
			boolean active = job == null || !job.a();
			if (!active) {
				return;
			}
		}
		e_2 dispatcher = K_2.a;
		q0_2 newJob = R7.B_2.H(R7.B_2.c(Y7.d_2.E), null, new BackgroundTask(this, params, null), 3);
		map.put((String) lazy.getValue(), newJob);
	}
}
