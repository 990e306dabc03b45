package trader.common;

public class OriginChoices {
}
