package jutils.health;

/** Whether the client is healthy, by the monitor's last sample. */
public class SystemHealth {

    public static boolean isGood() {
        return HealthMonitor.snapshot().isGood();
    }
}
