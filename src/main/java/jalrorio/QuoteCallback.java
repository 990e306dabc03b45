package jalrorio;

public class QuoteCallback {
}
