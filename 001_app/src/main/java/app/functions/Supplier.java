package app.functions;

import app.core.FunctionBase;

public interface Supplier extends FunctionBase {
    Object get();
}
