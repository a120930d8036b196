package app.ordering;

import app.home.tv.ValueEnum;

/** How a row orders its cards: the saved order (moved by the user), or shuffled once when chosen (ChannelRow.setOrderType). */
public enum OrderType implements ValueEnum {
    DEFAULT(0),
    SHUFFLED(1);

    public final int value;

    OrderType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean isDefault() {
        return this == DEFAULT;
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
