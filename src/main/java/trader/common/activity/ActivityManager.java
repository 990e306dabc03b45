package trader.common.activity;

public class ActivityManager {
}
