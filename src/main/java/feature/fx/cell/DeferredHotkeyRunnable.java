package feature.fx.cell;

/**
 * Holds the cell that the order rows of an fx cell belong to. The rows read the current cell on
 * every call, so a new cell set here applies to them at once.
 */
public class DeferredHotkeyRunnable
{
    private CellEntry cell;

    public DeferredHotkeyRunnable( final CellEntry cell )
    {
        this.cell = cell;
    }

    public CellEntry getCell()
    {
        return cell;
    }

    public void setCell( final CellEntry cell )
    {
        this.cell = cell;
    }
}
