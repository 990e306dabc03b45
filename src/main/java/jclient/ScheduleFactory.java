/*
 * Schedules a task for the next daily occurrence of a given time, compared against the current
 * time from a New York calendar. Both factories share one flow: if that time has already passed,
 * nextOpenTime steps it forward by whole days, and the task is scheduled as a Fuse or a Snoozer
 * after that gap plus a fixed 2 s and up to 5 s of random jitter. A target still ahead, a next
 * time equal to now, or a failed calculation gives null.
 */
package jclient;

import java.util.Date;
import java.util.Random;

import jutils.Fuse;
import jutils.FuseTask;
import jutils.Log;
import jutils.NewYorkCalendar;
import jutils.thread.Snoozer;

public class ScheduleFactory {
    public static final long DAY_MILLIS = 86400000;
    /**
     * Seeded once from the clock and shared by both factories for jitter.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    private static final int MAX_JITTER_MS = 5000;

    public static Fuse createFuse(String description, long NYTime, FuseTask task) {
        long localTime = new NewYorkCalendar().getTimeInMillis();
        if (localTime > NYTime) {
            long timeToTicks = 0;
            try {
                timeToTicks = nextOpenTime(NYTime, localTime);
            } catch (Exception e) {
                Log.warning("can't create fuse " + description);
            }
            // A failed calculation leaves 0 here, and 0 or a time equal to now is not scheduled.
            if (timeToTicks > localTime) {
                long jitter = random.nextInt(MAX_JITTER_MS);
                // Example: now 09:00 and yesterday's 09:30 rolled to today's 09:30 gives 1,800,000
                // ms + 2000 + jitter 0..4999, logged as 1802 to 1806 sec.
                long delay = (timeToTicks - localTime) + 2000 + jitter;
                Fuse fuse2 = Fuse.create(description, delay, task);
                Log.info(description + " will explode after " + new Date(timeToTicks) + " in " + (delay / 1000) + " sec.");
                return fuse2;
            }
        }
        return null;
    }

    public static Snoozer createSnoozer(String description, long NYTime, Runnable task) {
        long localTime = new NewYorkCalendar().getTimeInMillis();
        if (localTime > NYTime) {
            long timeToTicks = 0;
            try {
                timeToTicks = nextOpenTime(NYTime, localTime);
            } catch (Exception e) {
                Log.warning("can't create snoozer " + description);
            }
            if (timeToTicks > localTime) {
                long jitter = random.nextInt(MAX_JITTER_MS);
                long delay = (timeToTicks - localTime) + 2000 + jitter;
                // The gap from nextOpenTime is at most one day, so the int cast of the delay
                // cannot overflow.
                Snoozer snoozer2 = Snoozer.schedule((int) delay, task);
                Log.info(description + " will run after " + new Date(timeToTicks) + " in " + (delay / 1000) + " sec.");
                return snoozer2;
            }
        }
        return null;
    }

    // Moves the opening time forward by whole days, at most a week, until it is not before the local time.
    private static long nextOpenTime(long NYTime, long localTime) throws Exception {
        long openTime = NYTime;
        int daysAvailable = 7;
        while (true) {
            // With ALWAYS_SHOW_TICK_TYPE set the loop exits at once, leaving the past time, so the
            // final check throws.
            if (AppContext.ALWAYS_SHOW_TICK_TYPE) {
                break;
            }
            if (daysAvailable <= 0) {
                break;
            }
            // Three-way comparison; stepping stops as soon as openTime is at or after localTime.
            int comparison = openTime < localTime ? -1 : openTime == localTime ? 0 : 1;
            if (comparison >= 0) {
                break;
            }
            openTime += DAY_MILLIS;
            daysAvailable--;
        }
        // A target more than seven days old is still before now after the loop, so the method
        // throws.
        int comparison2 = openTime < localTime ? -1 : openTime == localTime ? 0 : 1;
        if (comparison2 >= 0) {
            return openTime;
        }
        throw new Exception("Error calculating next openning time");
    }
}
