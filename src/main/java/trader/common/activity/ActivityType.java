package trader.common.activity;

public class ActivityType {
}
