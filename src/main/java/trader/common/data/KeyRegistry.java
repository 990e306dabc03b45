package trader.common.data;

public class KeyRegistry {
}
