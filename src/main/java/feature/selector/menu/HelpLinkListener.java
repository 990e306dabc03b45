package feature.selector.menu;

public class HelpLinkListener {
}
