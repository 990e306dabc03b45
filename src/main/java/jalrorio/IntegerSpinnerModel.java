package jalrorio;

public class IntegerSpinnerModel {
}
