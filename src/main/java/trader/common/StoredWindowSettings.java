package trader.common;

public class StoredWindowSettings {
}
