package app.billing;

import g8.h_2;

public final class JsonSettings implements A7.l {
    public static final JsonSettings DEFAULT_CONFIG = new JsonSettings(0);
    public static final JsonSettings ALT_CONFIG = new JsonSettings(1);
    public final int kind;

    public JsonSettings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(Object o) {
        switch (kind) {
            case 0: {
                h_2 builder = (h_2) o;
                B7.l.f("$this$Json", builder);
                builder.b = true;
                builder.d = true;
                return n7.w_2.a;
            }
            default: {
                h_2 builder = (h_2) o;
                B7.l.f("$this$Json", builder);
                builder.b = true;
                builder.d = true;
                return n7.w_2.a;
            }
        }
    }
}
