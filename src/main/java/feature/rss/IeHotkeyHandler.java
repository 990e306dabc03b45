package feature.rss;

public class IeHotkeyHandler {
}
