package jalrorio;

public class StrategyDialog {
}
