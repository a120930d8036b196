package app.functions;

import app.core.FunctionBase;

public interface Transformer extends FunctionBase {
    Object transform(Object obj);
}
