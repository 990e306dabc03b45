package jalrorio.data;

public class SymbolOrder {
}
