package jalrorio.strategy;

public class BaseStrategy {
}
