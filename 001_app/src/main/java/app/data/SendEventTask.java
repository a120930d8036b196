/*
 * Forwards an event to the binder's runtime under key. An EventRecord built from timestamp, origin
 * and name is sent only when name is non-null.
 */
package app.data;

public final class SendEventTask implements Runnable {

    public final String name;
    public final String key;
    public final String origin;
    public final long timestamp;
    public final ServiceBinder owner;

    public SendEventTask(ServiceBinder owner, String name, String key, String origin, long timestamp) {
        this.name = name;
        this.key = key;
        this.origin = origin;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String n = this.key;
        ServiceBinder binder = this.owner;
        String string = this.name;
        // A null name sends null in place of a record, and origin and timestamp are then ignored.
        if (string == null) {
            ServiceBinder.runtimeOf(binder).sendEvent(n, null);
            return;
        }
        String string2 = this.origin;
        long longValue = this.timestamp;
        EventRecord record = new EventRecord(longValue, string2, string);
        ServiceBinder.runtimeOf(binder).sendEvent(n, record);
    }

}
