package trader.alert.wizard;

public class SeriesColors {
}
