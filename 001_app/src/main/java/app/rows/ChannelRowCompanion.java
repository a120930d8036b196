package app.rows;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class ChannelRowCompanion {
    /** Moves the element at {@code from} to {@code to}, shifting the ones between. */
    public static void moveItem(ChannelRowCompanion companion, List list, int from, int to) {
        list.add(to, list.remove(from));
    }

    public KSerializer<ChannelRow> serializer() {
        return ChannelRowSerializer.INSTANCE;
    }
}
