package feature.rss;

public class SideChangeCallback {
}
