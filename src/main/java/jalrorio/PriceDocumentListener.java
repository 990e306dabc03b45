package jalrorio;

public class PriceDocumentListener {
}
