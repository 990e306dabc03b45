package trader.common.activity;

public class ActivityMonitor {
}
