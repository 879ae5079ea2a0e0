package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A NotificationCompat.Builder filled through fields; template's icon is the small icon.
 */
public class NotificationBuilder extends NotificationCompat.Builder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public final Notification template = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /**
     * Caps a text at NotificationCompat's limit for notification texts.
     */
    public static CharSequence limitLength(CharSequence text) {
        // limitCharSequenceLength is a protected static of NotificationCompat.Builder, so it can
        // only be reached from a subclass.
        return limitCharSequenceLength(text);
    }

    @Override
    public Notification build() {
        // The fields are copied only when build runs, so they can be set in any order before it.
        setContentTitle(contentTitle);
        setContentText(contentText);
        setContentIntent(contentIntent);
        // template is never shown itself; only its icon field is read.
        setSmallIcon(template.icon);
        return super.build();
    }
}
