package trader.common.activity;

public class ActivitySources {
}
