package trader.common.page;

/**
 * A view told when the page it shows changes, e.g. is compressed or reset.
 */
public interface CompressedViewListener
{
    void onPageEvent(PageEvent event);
}
