package trader.common.activity;

public class ActivityFilters {
}
