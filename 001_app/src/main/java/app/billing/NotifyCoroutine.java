/*
 * Coroutine body that hands a stored value to its owner task's onResult.
 */
package app.billing;

public final class NotifyCoroutine extends t7.i implements A7.p_2 {
	public final Object value;

	public final KeyedCoroutineTask owner;

	public NotifyCoroutine(KeyedCoroutineTask keyedCoroutineTask, Object value, r7.c_2 continuation) {
		super(2, continuation);
		this.owner = keyedCoroutineTask;
		this.value = value;
	}

	@Override
	public final Object h(Object scope, Object continuation) {
		// Makes a fresh copy bound to the continuation through j and runs its body at once.
		return ((NotifyCoroutine) j((R7.y) scope, (r7.c_2) continuation)).m(n7.w_2.a);
	}

	@Override
	public final r7.c_2 j(Object scope, r7.c_2 continuation) {
		return new NotifyCoroutine(this.owner, this.value, continuation);
	}

	@Override
	public final Object m(Object result) {
		// The resumed result goes to n7.a_2.f first; onResult then gets the value captured at
		// construction, not that result.
		n7.a_2.f(result);
		this.owner.onResult(this.value);
		return n7.w_2.a;
	}
}
