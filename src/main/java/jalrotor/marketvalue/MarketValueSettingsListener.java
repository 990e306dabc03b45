package jalrotor.marketvalue;

public class MarketValueSettingsListener {
}
