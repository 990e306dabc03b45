package trader.common.activity;

public class ActivityListener {
}
