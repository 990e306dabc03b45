package trader.common.activity;

public class ActivityTracker {
}
