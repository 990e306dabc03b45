package feature.selector.menu;

public class ClientFlags {
}
