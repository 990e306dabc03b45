package feature.rss.browser;

public class TargetTipListener {
}
