package trader.common.activity;

public class Activity {
}
