package trader.alert.wizard;

public class HighLowPaints {
}
