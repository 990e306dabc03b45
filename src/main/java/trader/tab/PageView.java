package trader.tab;

/**
 * The view that shows a tab page; a view that is a component is repainted when settings change.
 */
public interface PageView {
}
