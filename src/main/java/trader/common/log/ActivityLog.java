package trader.common.log;

public class ActivityLog {
}
