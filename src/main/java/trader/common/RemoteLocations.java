package trader.common;

public class RemoteLocations {
}
