package pro.ultimate.cleaner.boost.d;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pro.ultimate.cleaner.boost.receivers.AlarmBattery;
import pro.ultimate.cleaner.boost.receivers.AlarmBooster;
import pro.ultimate.cleaner.boost.receivers.AlarmBroadCastReceiver;
import pro.ultimate.cleaner.boost.receivers.AlarmBroadCastReceiver2;
import pro.ultimate.cleaner.boost.receivers.AlarmBroadCastReceiver3;
import pro.ultimate.cleaner.boost.receivers.AlarmCooling;
import pro.ultimate.cleaner.boost.receivers.AlarmJunk;

/**
 * Sets the three daily reminders (9:00, 14:00, 20:00; request codes 0, 1, 2) and, for each
 * optimization done recently, one alarm to its reset receiver when its 15-minute window ends
 * (request codes 3 to 6 in tab order). Fixed request codes with FLAG_UPDATE_CURRENT make a new
 * schedule replace the earlier one.
 */
public final class ReminderScheduler {
    public static final ReminderScheduler INSTANCE = new ReminderScheduler();

    private ReminderScheduler() {
    }

    public final void schedule(Context context) {
        AppPrefs prefs = AppPrefs.INSTANCE;
        // Tab order: 0 booster, 1 battery, 2 cooler, 3 cleaner.
        boolean[] done = {prefs.isBoostedRecently(), prefs.isBatteryOptimizedRecently(), prefs.isCooledRecently(), prefs.isCleanedRecently()};
        String[] timeKeys = {"boosted_time", "battery_optimized_time", "cooled_time", "cleaned_time"};
        Class<?>[] resetReceivers = {AlarmBooster.class, AlarmBattery.class, AlarmCooling.class, AlarmJunk.class};

        // The reminders take the tabs not done recently in turn, starting over when fewer than
        // three are left; with none left, each reminds of the booster.
        List<Integer> pending = new ArrayList<>();
        for (int tab = 0; tab < done.length; tab++) {
            if (!done[tab]) {
                pending.add(tab);
            }
        }
        if (pending.isEmpty()) {
            pending.add(0);
        }
        prefs.setScreenNumber(pending.get(0));
        prefs.setScreenNumber2(pending.get(1 % pending.size()));
        prefs.setScreenNumber3(pending.get(2 % pending.size()));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(9), AlarmManager.INTERVAL_DAY, broadcast(context, AlarmBroadCastReceiver.class, 0));
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(14), AlarmManager.INTERVAL_DAY, broadcast(context, AlarmBroadCastReceiver2.class, 1));
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(20), AlarmManager.INTERVAL_DAY, broadcast(context, AlarmBroadCastReceiver3.class, 2));

        for (int tab = 0; tab < done.length; tab++) {
            if (done[tab]) {
                long windowEnd = prefs.getFlagTime(timeKeys[tab]) + AlarmManager.INTERVAL_FIFTEEN_MINUTES;
                alarmManager.set(AlarmManager.RTC_WAKEUP, windowEnd, broadcast(context, resetReceivers[tab], 3 + tab));
            }
        }
    }

    // The next time the clock shows the given hour: today if still ahead, else tomorrow.
    private long nextTime(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    private PendingIntent broadcast(Context context, Class<?> receiver, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, new Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
