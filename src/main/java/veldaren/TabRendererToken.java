package veldaren;

/**
 * Token that only the graphic tab UI holds, so only it makes the renderer of its selected tab.
 */
final class TabRendererToken {
    static final TabRendererToken TOKEN = new TabRendererToken();

    private TabRendererToken() {
    }
}
