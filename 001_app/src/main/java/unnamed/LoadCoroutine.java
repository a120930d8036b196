package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Coroutine bodies of the settings screens, by kind. 14: MainPreferencesFragment's load once its view exists: it does nothing. */
public final class LoadCoroutine implements Function2<Object, Object, Object> {
    public final Object owner;
    public final int kind;

    public LoadCoroutine(Object owner, Continuation continuation, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
