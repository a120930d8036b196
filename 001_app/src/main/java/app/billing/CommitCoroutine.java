/*
 * Coroutine body that commits the real editor away from the calling thread;
 * CachingPreferencesEditor.commitAsync launches it after updating the cache.
 */
package app.billing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CommitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final CachingPreferencesEditor editor;

	public CommitCoroutine(CachingPreferencesEditor cachingPreferencesEditor, Continuation continuation) {
		super(2, continuation);
		this.editor = cachingPreferencesEditor;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Creates a fresh instance bound to the given continuation and runs its body with Unit as
		// the resumed value.
		return ((CommitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new CommitCoroutine(editor, continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// A failure passed in as the result is rethrown before writing; commit then runs
		// synchronously on the dispatcher's thread, and its boolean result is dropped.
		ResultKt.throwOnFailure(result);
		this.editor.delegate.commit();
		return Unit.INSTANCE;
	}
}
