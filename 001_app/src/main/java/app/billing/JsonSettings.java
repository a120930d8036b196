/*
 * Configures a kotlinx.serialization Json builder as a Kotlin lambda: invoke casts its argument to
 * JsonBuilder, rejects null, turns on ignoring unknown keys and lenient parsing, then returns
 * Unit.
 */
package app.billing;

import app.reflect.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonSettings implements Function1 {
    public static final JsonSettings DEFAULT_CONFIG = new JsonSettings(0);
    public static final JsonSettings ALT_CONFIG = new JsonSettings(1);
    /**
     * Picks the branch in invoke; kind 0 and every other value apply the same two settings, so
     * both shared instances configure a builder identically.
     */
    public final int kind;

    public JsonSettings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                JsonBuilder builder = (JsonBuilder) o;
                AppUtils.checkParameterNotNull("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return Unit.INSTANCE;
            }
            default: {
                JsonBuilder builder = (JsonBuilder) o;
                AppUtils.checkParameterNotNull("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return Unit.INSTANCE;
            }
        }
    }
}
