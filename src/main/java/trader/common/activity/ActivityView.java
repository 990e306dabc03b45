package trader.common.activity;

public class ActivityView {
}
