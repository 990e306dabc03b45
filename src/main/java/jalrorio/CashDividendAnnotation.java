package jalrorio;

public class CashDividendAnnotation {
}
