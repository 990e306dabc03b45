package belvalio;

public class TickerPageSetting {
}
