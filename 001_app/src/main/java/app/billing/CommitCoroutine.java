package app.billing;

public final class CommitCoroutine extends t7.i implements A7.p_2 {
	public final CachingPreferencesEditor editor;

	public CommitCoroutine(CachingPreferencesEditor cachingPreferencesEditor, r7.c_2 continuation) {
		super(2, continuation);
		this.editor = cachingPreferencesEditor;
	}

	@Override
	public final Object h(Object scope, Object continuation) {
		return ((CommitCoroutine) j((R7.y) scope, (r7.c_2) continuation)).m(n7.w_2.a);
	}

	@Override
	public final r7.c_2 j(Object scope, r7.c_2 continuation) {
		return new CommitCoroutine(editor, continuation);
	}

	@Override
	public final Object m(Object result) {
		n7.a_2.f(result);
		this.editor.delegate.commit();
		return n7.w_2.a;
	}
}
