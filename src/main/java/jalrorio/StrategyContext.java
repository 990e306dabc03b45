package jalrorio;

public class StrategyContext {
}
