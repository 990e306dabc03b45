package feature.bulletin;

public class AccountCellEditor {
}
