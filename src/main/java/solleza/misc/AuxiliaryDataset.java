package solleza.misc;

import cybezo.data.series.GraphSeriesCollection;

/**
 * The auxiliary lines the charts share, such as volume; SHARED is the one instance the dataset
 * holders use.
 */
public class AuxiliaryDataset extends GraphSeriesCollection {
    public static final AuxiliaryDataset SHARED = new AuxiliaryDataset();

    /**
     * Removes all lines.
     */
    public void clear() {
        removeAllSeries();
    }
}
