package jalrorio;

public class ComboMatrixData {
}
