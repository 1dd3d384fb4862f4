/*
 * Checks the three daily reminder alarms and the one-shot reset alarms through Robolectric's
 * shadow AlarmManager, and the notifications that the reminder receivers post. done sets the four
 * AppPrefs flags, alarms(daily) splits the scheduled alarms by whether they repeat daily and keys
 * them by receiver name, and screens reads the three screen numbers that the scheduler writes. Tab
 * numbers run 0 booster, 1 battery, 2 cooler, 3 cleaner, which is the index order of the words and
 * icons arrays.
 */
package pro.ultimate.cleaner.boost.receivers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.d.ReminderScheduler;
import pro.ultimate.cleaner.boost.ui.MainActivity;

/** The daily reminders, the reminder's title, text and icon, and ReminderScheduler's choices. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = AppPrefs.INSTANCE;

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private void done(boolean boosted, boolean battery, boolean cooled, boolean cleaned) {
        prefs.setBoosted(boosted);
        prefs.setBatteryOptimized(battery);
        prefs.setCooled(cooled);
        prefs.setCleaned(cleaned);
    }

    private List<ScheduledAlarm> alarms() {
        // The shadow's current list; since PendingIntents with the same request code replace each
        // other, its size counts distinct alarms, not schedule calls.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Receiver simple name -> trigger time, for the daily (repeating) or the one-shot alarms. */
    private Map<String, Long> alarms(boolean daily) {
        Map<String, Long> out = new TreeMap<>();
        for (ScheduledAlarm a : alarms()) {
            // Daily reminders are told apart by their one-day interval; the one-shot resets are
            // not repeating and land in the other map.
            if ((a.getIntervalMs() == AlarmManager.INTERVAL_DAY) == daily) {
                // A short class name such as ".receivers.AlarmBooster" becomes "AlarmBooster"; the
                // TreeMap keeps keys sorted, so AlarmBroadCastReceiver, then 2, then 3 come in 9,
                // 14, 20 order.
                out.put(shadowOf(a.operation).getSavedIntent().getComponent().getShortClassName().replace(".receivers.", ""), a.getTriggerAtMs());
            }
        }
        return out;
    }

    private List<Integer> screens() {
        return List.of(prefs.getScreenNumber(), prefs.getScreenNumber2(), prefs.getScreenNumber3());
    }

    @Test
    public void dailyRemindersPostNotificationThatOpensItsTab() throws Exception {
        done(true, false, false, false);
        // Building MainActivity is what schedules the alarms here; with only the booster done, the
        // reminders are given tabs 1, 2 and 3.
        Robolectric.buildActivity(MainActivity.class).setup();
        Map<String, Long> daily = alarms(true);
        assertEquals(List.of("AlarmBroadCastReceiver", "AlarmBroadCastReceiver2", "AlarmBroadCastReceiver3"), new ArrayList<>(daily.keySet()));
        int[] hours = {9, 14, 20};
        int i = 0;
        for (long at : daily.values()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(at);
            assertEquals(hours[i++], c.get(Calendar.HOUR_OF_DAY));
            // Each first trigger lies in the future and within a day, as nextTime moves an hour
            // already passed to tomorrow.
            assertTrue(at > System.currentTimeMillis() && at <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        }

        for (ScheduledAlarm a : alarms()) {
            // Fires only the receiver whose class name ends in "2", the 14:00 one, just as its
            // alarm would.
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().endsWith("2")) a.operation.send();
        }
        idle();
        // Notification id 2 belongs to the second receiver, whose screen number here is 2, the
        // cooler.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals("CPU Cooler", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your CPU is overheating. Cool it down now!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        idle();
        // Opening the notification's intent must land the pager on the cooler tab.
        assertEquals(2, ((ViewPager) m.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void reminderTitleTextAndIconFollowScreenNumber() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] words = {
            {"Phone Booster", "Your phone is slow. Boost it now!"},
            {"Battery Saver", "Your battery is draining fast. Optimize it now!"},
            {"CPU Cooler", "Your CPU is overheating. Cool it down now!"},
            {"Junk Cleaner", "Junk files are piling up. Clean them now!"},
        };
        int[] icons = {R.drawable.ic_phonebooster_focus_svg, R.drawable.ic_batterysaver_focus_svg,
            R.drawable.ic_cooler_focus_svg, R.drawable.ic_cleaner_focus_svg};
        Class<?>[] receivers = {AlarmBroadCastReceiver.class, AlarmBroadCastReceiver2.class, AlarmBroadCastReceiver3.class};
        String[] keys = {"notification_back_screen", "notification_back_screen2", "notification_back_screen3"};
        // Every screen number is tried on all three receivers; receiver r posts under id r + 1, so
        // each id is overwritten per screen and getNotification reads the latest one.
        for (int screen = 0; screen < 4; screen++) {
            prefs.setScreenNumber(screen);
            prefs.setScreenNumber2(screen);
            prefs.setScreenNumber3(screen);
            for (int r = 0; r < 3; r++) {
                app.sendBroadcast(new Intent(app, receivers[r]));
                idle();
                Notification n = shadowOf(nm).getNotification(r + 1);
                String at = "screen " + screen + " receiver " + (r + 1);
                assertEquals(at, words[screen][0], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
                assertEquals(at, words[screen][1], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
                assertEquals(at, icons[screen], n.getSmallIcon().getResId());
                // Each receiver puts its own key into the content intent, telling which reminder
                // opened the app.
                assertTrue(at, shadowOf(n.contentIntent).getSavedIntent().hasExtra(keys[r]));
            }
        }
    }

    @Test
    public void schedulerRemindsOfPendingFeaturesAndResetsOnlyDoneOnes() {
        // Nothing done: the first three tabs, no reset alarm; a second schedule replaces the first.
        done(false, false, false, false);
        ReminderScheduler.INSTANCE.schedule(app);
        // The second call replaces the first one's alarms, since the request codes repeat, so only
        // three remain.
        ReminderScheduler.INSTANCE.schedule(app);
        assertEquals(List.of(0, 1, 2), screens());
        assertEquals(3, alarms().size());
        assertEquals(Map.of(), alarms(false));

        // Booster and cooler done: battery and cleaner, starting over; resets for the two done.
        done(true, false, true, false);
        ReminderScheduler.INSTANCE.schedule(app);
        // Pending tabs are 1 and 3; the third reminder takes index 2 % 2 = 0, giving 1, 3, 1.
        assertEquals(List.of(1, 3, 1), screens());
        // 900_000 ms is the fifteen-minute window; resets exist only for the two tabs done, each
        // due fifteen minutes after its stored time.
        assertEquals(Map.of("AlarmBooster", prefs.getFlagTime("boosted_time") + 900_000,
                "AlarmCooling", prefs.getFlagTime("cooled_time") + 900_000), alarms(false));
        assertEquals(3, alarms(true).size());

        // Only the cleaner left: every reminder is about it. All done: the booster.
        done(true, true, true, false);
        ReminderScheduler.INSTANCE.schedule(app);
        // Only tab 3 pending: 1 % 1 and 2 % 1 are both 0, so all three reminders get 3.
        assertEquals(List.of(3, 3, 3), screens());
        done(true, true, true, true);
        ReminderScheduler.INSTANCE.schedule(app);
        assertEquals(List.of(0, 0, 0), screens());
        // Seven alarms: the three daily reminders plus one reset for each of the four tabs, the
        // earlier booster and cooler resets replaced by request code.
        assertEquals(7, alarms().size());
    }
}
