/*
 * Print dialog for an account report: the user ticks which sections to include, and printReport
 * writes each ticked one into the printer document in a fixed order. The six main sections are
 * always offered. The two pending sections and the three away sections are offered only when the
 * report data holds those parts. The constructor builds print Fields for the table-backed sections
 * and wires each offered box to the base dialog's selection listener. createOptionsPanel lays out
 * the same boxes, and hasSelection tells the base dialog whether anything is ticked.
 */
package jalrotor;

import java.awt.GridLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.AppContext;

import belvalio.UISettings;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

import veldaren.CheckBoxGroup;

import toolkit.print.ReportDialog;

import trader.common.BorderFactory2;
import trader.common.tag.TagCheckBox;
import trader.common.tag.Tags;

public class AccountReportPanel extends ReportDialog {
    /**
     * Built once in the constructor from the main part's tables and the current layouts; final
     * because the main part is always used.
     */
    private final toolkit.print.Fields fxPortfolioSection;
    private final toolkit.print.Fields accountPortfolioSection;
    private final toolkit.print.Fields marketValueSection;
    /**
     * Stays null unless the report data has a pending part; printReport checks for null as well as
     * hasPending.
     */
    private toolkit.print.Fields dvpMarketValueSection;
    private toolkit.print.Fields dvpPortfolioSection;
    private toolkit.print.Fields awayFxPortfolioSection;
    /**
     * Stays null unless the report data has an away part.
     */
    private toolkit.print.Fields awayPortfolioSection;
    private toolkit.print.Fields awayMarketValueSection;
    /**
     * Boxes for every section exist even when their part is absent, so their state counts only
     * after a hasPending or hasAway check.
     */
    private final JCheckBox actBalanceBox = new TagCheckBox("Act_Balance", true);
    private final JCheckBox actMarginBox = new TagCheckBox("Act_Margin", true);
    private final JCheckBox availableForTradingBox = new TagCheckBox("Available_for_Trading", true);
    private final JCheckBox marketValueBox = new TagCheckBox("Market_Value", true);
    private final JCheckBox actFxPortfolioBox = new TagCheckBox("Act_FX_Portfolio", true);
    private final JCheckBox actPortfolioBox = new TagCheckBox("Act_Portfolio", true);
    private final JCheckBox pendingMarketValueBox = new TagCheckBox("Pending_Market_Value", true);
    private final JCheckBox pendingActPortfolioBox = new TagCheckBox("Pending_Act_Portfolio", true);
    private final JCheckBox awayMarketValueBox = new TagCheckBox("Away_Market_Value", true);
    private final JCheckBox awayActFxPortfolioBox = new TagCheckBox("Away_Act_FX_Portfolio", true);
    private final JCheckBox awayActPortfolioBox = new TagCheckBox("Away_Act_Portfolio", true);
    /**
     * Supplies the title, and the balance, margin and available-for-trading sections read at print
     * time, as well as the tables behind the prebuilt Fields.
     */
    private AccountData reportData;

    public AccountReportPanel(JFrame parent, AppContext client, AccountData reportData) {
        super(parent, client.getSettings(), Tags.ACCOUNT_REPORT, false);
        // Layouts here come from the client passed in, while printReport reads the portfolio
        // layout from the shared application context.
        UISettings settings = client.getSettings().getUISettings();
        this.reportData = reportData;
        this.marketValueSection = new toolkit.print.Fields(this.reportData.getMain().getMarketValue().getTable(), settings.getMarketValueLayout());
        this.fxPortfolioSection = new toolkit.print.Fields(this.reportData.getMain().getFxPortfolio().getTable(), settings.getFxPortfolioLayout());
        this.accountPortfolioSection = new toolkit.print.Fields(this.reportData.getMain().getPortfolio().getTable(), settings.getPortfolioLayout());

        // This local group is used only to attach listeners; createOptionsPanel receives a
        // separate group from the base dialog.
        CheckBoxGroup checkboxes = new CheckBoxGroup();
        checkboxes.add(this.actBalanceBox);
        checkboxes.add(this.actMarginBox);
        checkboxes.add(this.availableForTradingBox);
        checkboxes.add(this.marketValueBox);
        checkboxes.add(this.actFxPortfolioBox);
        checkboxes.add(this.actPortfolioBox);
        if (reportData.hasPending()) {
            checkboxes.add(this.pendingMarketValueBox);
            checkboxes.add(this.pendingActPortfolioBox);
            this.dvpMarketValueSection = new toolkit.print.Fields(this.reportData.getPending().getMarketValue().getTable(), settings.getMarketValueLayout());
            this.dvpPortfolioSection = new toolkit.print.Fields(this.reportData.getPending().getPortfolio().getTable(), settings.getPortfolioLayout());
        }
        if (reportData.hasAway()) {
            checkboxes.add(this.awayMarketValueBox);
            checkboxes.add(this.awayActFxPortfolioBox);
            checkboxes.add(this.awayActPortfolioBox);
            this.awayMarketValueSection = new toolkit.print.Fields(this.reportData.getAway().getMarketValue().getTable(), settings.getMarketValueLayout());
            this.awayFxPortfolioSection = new toolkit.print.Fields(this.reportData.getAway().getFxPortfolio().getTable(), settings.getFxPortfolioLayout());
            this.awayPortfolioSection = new toolkit.print.Fields(this.reportData.getAway().getPortfolio().getTable(), settings.getPortfolioLayout());
        }

        int i = 0;
        while (i < checkboxes.size()) {
            // Toggling any offered box fires the base dialog's selection listener; boxes for
            // absent parts get no listener.
            checkboxes.get(i).addActionListener(this.getSelectionListener());
            i++;
        }

        checkboxes.update();
    }

    @Override
    protected void printReport() {
        // Cleared first so that printing again does not append to the previous content.
        printer.getDocument().clear();
        printer.getDocument().setTitle(this.reportData.getTitle());
        if (this.actBalanceBox.isSelected()) {
            // Balance, margin and available for trading are fetched from the report data at print
            // time, unlike the Fields built in the constructor.
            printer.getDocument().addSection("Account Balance", this.reportData.getBalance());
            printer.getDocument().addSeparator();
        }
        if (this.actMarginBox.isSelected()) {
            printer.getDocument().addSection("Account Margin", this.reportData.getMargin());
            printer.getDocument().addSeparator();
        }
        if (this.availableForTradingBox.isSelected()) {
            printer.getDocument().addSection("Available for Trading", this.reportData.getAvailableForTrading());
            printer.getDocument().addSeparator();
        }
        if (this.marketValueBox.isSelected()) {
            printer.getDocument().addSection("Market Value", this.marketValueSection);
            printer.getDocument().addSeparator();
        }
        if (this.actFxPortfolioBox.isSelected()) {
            printer.getDocument().addSection("Account FX Portfolio", this.fxPortfolioSection);
            printer.getDocument().addSeparator();
        }
        if (this.actPortfolioBox.isSelected()) {
            // Only the account portfolio is printed column by column, with non-printable columns
            // of the current portfolio layout left out.
            int[] columns = this.getVisibleColumnIndexes(AppContext.getInstance().getSettings().getUISettings().getPortfolioLayout());
            printer.getDocument().addSectionColumns("Account Portfolio", this.accountPortfolioSection, columns);
            printer.getDocument().addSeparator();
        }
        // Ticked boxes alone are not enough, since boxes exist for absent parts; the part check
        // and the null check both guard that case.
        if (this.reportData.hasPending()) {
            if (this.pendingMarketValueBox.isSelected() && this.dvpMarketValueSection != null) {
                printer.getDocument().addSection("DVP Market Value", this.dvpMarketValueSection);
                printer.getDocument().addSeparator();
            }
            if (this.pendingActPortfolioBox.isSelected() && this.dvpPortfolioSection != null) {
                printer.getDocument().addSection("DVP Portfolio", this.dvpPortfolioSection);
                printer.getDocument().addSeparator();
            }
        }
        // Nothing of the away part is printed when the data has none, whatever the boxes say.
        if (!this.reportData.hasAway()) {
            return;
        }
        if (this.awayMarketValueBox.isSelected() && this.awayMarketValueSection != null) {
            printer.getDocument().addSection("Away Market Value", this.awayMarketValueSection);
            printer.getDocument().addSeparator();
        }
        if (this.awayActFxPortfolioBox.isSelected() && this.awayFxPortfolioSection != null) {
            printer.getDocument().addSection("Away Account FX Portfolio", this.awayFxPortfolioSection);
            printer.getDocument().addSeparator();
        }
        // The away portfolio is printed with all its columns, unlike the account portfolio.
        if (!this.awayActPortfolioBox.isSelected()) {
            return;
        }
        if (this.awayPortfolioSection == null) {
            return;
        }
        printer.getDocument().addSection("Away Account Portfolio", this.awayPortfolioSection);
        printer.getDocument().addSeparator();
    }

    /*
     * Indexes of the layout columns that are not of the non-printable kind.
     */
    private int[] getVisibleColumnIndexes(JtsTableLayout layout) {
        // Indexes are positions in the full layout and come out ascending: with columns A, B and
        // C, where B is non-printable, the result is [0, 2].
        ColumnList tbColumns = layout.getColumns();
        List visibleColumns = new LinkedList();

        for (int i = 0; i < tbColumns.size(); ++i) {
            IColumn column = (IColumn) tbColumns.get(i);
            if (!(column instanceof toolkit.print.NonPrintableColumn)) {
                visibleColumns.add(Integer.valueOf(i));
            }
        }

        // The boxed indexes are copied into a primitive array for addSectionColumns; a layout
        // whose columns are all non-printable gives an empty array.
        int[] indexes = new int[visibleColumns.size()];
        int i = 0;
        while (i < indexes.length) {
            indexes[i] = (Integer) visibleColumns.get(i);
            i++;
        }

        return indexes;
    }

    @Override
    protected JPanel createOptionsPanel(CheckBoxGroup group) {
        // Adds the same boxes, under the same conditions, as the constructor's group, so the base
        // dialog manages exactly the offered sections.
        group.add(actBalanceBox);
        group.add(actMarginBox);
        group.add(availableForTradingBox);
        group.add(marketValueBox);
        group.add(actFxPortfolioBox);
        group.add(actPortfolioBox);
        if (reportData.hasPending()) {
            group.add(pendingMarketValueBox);
            group.add(pendingActPortfolioBox);
        }
        if (reportData.hasAway()) {
            group.add(awayMarketValueBox);
            group.add(awayActFxPortfolioBox);
            group.add(awayActPortfolioBox);
        }
        JPanel panel = new JPanel();
        int pendingRows = reportData.hasPending() ? 2 : 0;
        int awayRows = reportData.hasAway() ? 3 : 0;
        // One box per row: six main rows, plus two for pending and three for away; pending without
        // away gives 6 + 2 + 0 = 8 rows.
        panel.setLayout(new GridLayout(6 + pendingRows + awayRows, 1));
        panel.setBorder(BorderFactory2.titledBorder("Report_Options"));
        panel.add(actBalanceBox);
        panel.add(actMarginBox);
        panel.add(availableForTradingBox);
        panel.add(marketValueBox);
        panel.add(actFxPortfolioBox);
        panel.add(actPortfolioBox);
        if (reportData.hasPending()) {
            panel.add(pendingMarketValueBox);
            panel.add(pendingActPortfolioBox);
        }
        if (reportData.hasAway()) {
            panel.add(awayMarketValueBox);
            panel.add(awayActFxPortfolioBox);
            panel.add(awayActPortfolioBox);
        }
        return panel;
    }

    @Override
    protected boolean hasSelection() {
        // Any one of the six main boxes is enough.
        if (actBalanceBox.isSelected() || actMarginBox.isSelected() || availableForTradingBox.isSelected()
                || marketValueBox.isSelected() || actFxPortfolioBox.isSelected() || actPortfolioBox.isSelected()) {
            return true;
        }
        // Pending boxes count only when the pending part exists, since boxes for an absent part
        // are not shown but still have a state.
        if (reportData.hasPending() && (pendingMarketValueBox.isSelected() || pendingActPortfolioBox.isSelected())) {
            return true;
        }
        // With no away part, the away boxes are ignored and the answer is false.
        if (!reportData.hasAway()) {
            return false;
        }
        return awayMarketValueBox.isSelected() || awayActFxPortfolioBox.isSelected() || awayActPortfolioBox.isSelected();
    }
}
