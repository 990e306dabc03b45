package jalrorio;

public class TextDocumentListener {
}
