package feature.ui;

/**
 * Told when a foldable section is folded or unfolded.
 */
public interface LineHighLowRenderer
{
    void onStateChanged(boolean expanded);
}
