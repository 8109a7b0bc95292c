/*
 * Static wrappers over Notification APIs that use android.app.Person: building a MessagingStyle
 * and its Message, adding a person to a builder, and setting a semantic action or the
 * group-conversation flag, each forwarding its arguments unchanged.
 */
package app.notify;

import android.app.Notification;
import android.app.Person;

public abstract class NotificationHelper {
    /**
     * sender is the Person credited with the message, and timestamp is passed through as given.
     */
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, Person sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static Notification.MessagingStyle createMessagingStyle(Person user) {
        return new Notification.MessagingStyle(user);
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int action) {
        builder.setSemanticAction(action);
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static void setGroupConversation(Notification.MessagingStyle style, boolean isGroup) {
        style.setGroupConversation(isGroup);
    }
}
