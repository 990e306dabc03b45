package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import jalrotor.AccountType2;
import jalrotor.RowFilter;

import jtable.basic.TableModelSource;

public class PortfolioTableModelSetTest {

    private static final AtomicInteger modelsSet = new AtomicInteger();

    /**
     * The account window builds its tables on its worker thread: the model the table is built with
     * queues no follow-up that could reach the ticker action before the constructor sets it; a
     * model set later does.
     */
    @Test
    public void onlyAModelSetAfterTheTableIsBuiltIsANewModel() {
        final Map store = new HashMap();
        IContentProvider provider = new IContentProvider() {
            public Map getSettingsStore() {
                return store;
            }

            public PanelRegistry getPanelRegistry() {
                return new PanelRegistry();
            }

            public TagRegistry getTagRegistry() {
                return new TagRegistry();
            }
        };
        PortfolioLayout layout = PortfolioFactory.createLayout(PortfolioType.STANDARD);
        PortfolioTableModel model = new PortfolioTableModel(layout.getColumns(), AccountType2.DEFAULT,
                PortfolioType.STANDARD, RowFilter.ACCEPT_ALL);
        PortfolioTable table = new PortfolioTable(provider, layout, model, AccountType2.DEFAULT.getHandler(),
                PortfolioType.STANDARD, model.getSorter()) {
            @Override
            public void onTableModelSet(TableModelSource source) {
                modelsSet.incrementAndGet();
                super.onTableModelSet(source);
            }
        };
        assertEquals(0, modelsSet.get());
        table.setModel(model);
        assertEquals(1, modelsSet.get());
    }
}
