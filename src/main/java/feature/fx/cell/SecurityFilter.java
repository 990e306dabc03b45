package feature.fx.cell;

/**
 * Told when the model of fx cells changes: its colours, or the quotes its cells show.
 */
public interface SecurityFilter
{
    void modelChanged();
}
