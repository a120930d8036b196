/*
 * Coroutine body that runs its owner task's onExecute hook, which does nothing unless a subclass
 * overrides it.
 */
package app.billing;

public final class StartCoroutine extends t7.i implements A7.p_2 {
	public final KeyedCoroutineTask owner;

	public StartCoroutine(KeyedCoroutineTask keyedCoroutineTask, r7.c_2 continuation) {
		super(2, continuation);
		this.owner = keyedCoroutineTask;
	}

	@Override
	public final Object h(Object scope, Object continuation) {
		// Makes a fresh copy bound to the continuation through j and runs its body at once.
		return ((StartCoroutine) j((R7.y) scope, (r7.c_2) continuation)).m(n7.w_2.a);
	}

	@Override
	public final r7.c_2 j(Object scope, r7.c_2 continuation) {
		return new StartCoroutine(this.owner, continuation);
	}

	@Override
	public final Object m(Object result) {
		n7.a_2.f(result);
		this.owner.onExecute();
		return n7.w_2.a;
	}
}
