package notifications;

/** Where notifications come from (the app's notification listener). */
public interface NotificationSource {
}
