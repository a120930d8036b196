package app.functions;

import app.core.FunctionBase;

public interface Combiner extends FunctionBase {
    Object combine(Object obj, Object obj2);
}
