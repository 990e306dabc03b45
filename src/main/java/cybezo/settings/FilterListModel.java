package cybezo.settings;

public class FilterListModel {
}
