package trader.common.activity;

public class ActivityLog {
}
