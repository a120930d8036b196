package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CommitCoroutine implements Function2<Object, Object, Object> {
	public final CachingPreferencesEditor editor;

	public CommitCoroutine(CachingPreferencesEditor cachingPreferencesEditor, Continuation continuation) {
		this.editor = cachingPreferencesEditor;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		this.editor.delegate.commit();
		return Unit.INSTANCE;
	}
}
