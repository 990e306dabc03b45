/*
 * Contract for one scanner result view. A view can be loaded, saved, reset, updated, redrawn,
 * enabled or disabled, and filtered by text. It also handles row selection, turns a ScanResponse
 * into Contracts and accepts them, and exposes its display model, options and identifying label,
 * title, key and index.
 */
package scanner;

public interface ScannerPanelView
{

    public abstract void clearSelection();

    public abstract void setRowIndex(int i);

    public abstract void reset();

    public abstract void update();

    public abstract void refreshView();

    public abstract void setEnabledState(boolean flag);

    public abstract void save();

    public abstract void setFilter(String s);

    public abstract Contracts toContracts(ScanResponse scanresponse);

    public abstract void setContracts(Contracts contracts);

    public abstract void load();

    public abstract boolean isActive();

    public abstract ScanResultModel getDisplayModel();

    public abstract ScannerViewOptions getOptions();

    public abstract String getLabel();

    public abstract String getTitle();

    public abstract String getKey();

    public abstract int getIndex();
}
