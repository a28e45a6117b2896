/*
 * Runs the daily quote end to end under Robolectric. It starts MainActivity, reads the alarm that
 * activity registered, sends the alarm's intent as a broadcast and waits for a notification. It
 * checks the notification's title, channel and text, comparing the text with the quote saved in
 * shared preferences, and checks that a tap opens a two-activity stack. Finally it empties AppData
 * as a new process would have it and builds QuoteActivity from the stack's second intent, so the
 * quote must come from the intent's extras alone.
 */
package com.jalronex.girlsquotes.ot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 9: the daily alarm MainActivity sets posts the Quote of the Day, and its tap opens the quote.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void theDailyAlarmPostsTheQuoteOfTheDayAndItsTapOpensIt() throws Exception {
        MainActivity main = Screen.start();
        AlarmManager alarmManager = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Only the repeat interval and the target receiver are checked here, not the trigger time.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        NotificationManager notificationManager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        main.sendBroadcast(fired);
        // The notification is posted after an asynchronous load, so the test waits for it instead
        // of checking at once.
        Screen.waitFor(() -> !shadowOf(notificationManager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("Quote of the Day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1", notification.getChannelId());
        String quote = notification.extras.getString(Notification.EXTRA_TEXT);
        assertEquals(quote, main.getSharedPreferences(AlarmReceiver.VERSION_NUMBER, 0).getString("pref_quote", null));

        // MainActivity sits at the bottom of the stack and QuoteActivity on top, so going back
        // from the quote lands on the main screen.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(QuoteActivity.class.getName(), stack[1].getComponent().getClassName());

        // In a fresh process AppData is empty: the quote comes from the intent alone.
        AppData.getInstance().quote_map.clear();
        AppData.getInstance().favouriteArrayList.clear();
        QuoteActivity activity = Robolectric.buildActivity(QuoteActivity.class, stack[1]).setup().get();
        assertEquals("Quote of the Day", activity.tvCategory.getText().toString());
        // The shown text breaks the line after each full stop, so "Be you. Always." shows as "Be
        // you.\n Always.\n".
        assertEquals(quote.replace(".", ".\n"), activity.quoteView().getText().toString());
        // contains goes by Quotes.equals, so this checks that the rebuilt quote's id is one of its
        // category's rows.
        assertTrue(new DataBaseHelper(main).getQuotes(activity.currentQuote().getCategory_id()).contains(activity.currentQuote()));
    }
}
