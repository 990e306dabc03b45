package belvalio.chart;

public class TwsIndicatorSettingsList {
}
