/*
 * Shows a dialog for choosing which execution table columns appear. The column manager's current
 * column list feeds a list model that is shown in a column chooser, list changes reach a listener,
 * and OK writes the chooser's result back to the manager. The static accessors at the end expose
 * the private buttons, list model and apply step to code in the same package that holds only a
 * dialog reference.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import jclient.ClientContext;

import jcolumn.CheckBoxListRenderer;
import jcolumn.ColumnChooser;

import ji18n.Language;

import veldaren.ConfigDialog;
import veldaren.HelpPath;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.MenuTag;

//-----------------------------------------------------------------------------

public class ExecLayoutDialog extends ConfigDialog {
	public static final String TITLE = "Execution Layout Configuration Dialog";
	/**
	 * Fixed preferred size of the main panel, also returned as the dialog's default size.
	 */
	private static final Dimension DEFAULT_SIZE = new Dimension(300, 400);
	private final ExecTableColumnMgr columnMgr;
	private final ColumnChooser columnPanel;
    private final ExecColumnListModel columnList;
    /**
     * The up and down buttons are set only through setUpButton and setDownButton, not by this
     * class's own constructor code.
     */
    private JButton upButton;
    private JButton downButton;
	
    //---------------------------------------------------------------------------

	public ExecLayoutDialog(final ClientContext ctx, final JFrame view, final MenuTag topic,
			final ExecTableColumnMgr columnMgr) {
		super(ctx, TITLE, view, ctx.wrap(new HelpPath(topic.getPath())));

		this.columnMgr = columnMgr;
		columnPanel = new ColumnListPanel(this, Language.get("Columns"));
		// The model wraps the manager's current column list and is tied to the chooser panel.
		columnList = new ExecColumnListModel(this.columnMgr.getColumnCollection().getColumnList(), columnPanel);
		columnList.addListDataListener(new ColumnListListener(this));
		// Both buttons must already have been set through the static setters when these lines run,
		// or they throw NullPointerException; each button starts enabled only if the model reports
		// that a move in its direction is possible.
		upButton.setEnabled(this.columnList.canMove(true));
		downButton.setEnabled(this.columnList.canMove(false));
		columnPanel.setListModel(columnList, CheckBoxListRenderer.instance);

		final JButton okaybtn = new JButton(Language.get("OK"));
		final JButton calbtn = new JButton(Language.get("Cancel"));
		BorderFactory2.styleButton(okaybtn);
		BorderFactory2.styleButton(calbtn);

		final JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));

		buttons.add(Box.createHorizontalGlue());
		buttons.add(okaybtn);
		buttons.add(BorderFactory2.createGap());
		buttons.add(calbtn);
		buttons.add(BorderFactory2.createGap());
		buttons.add(Box.createHorizontalGlue());

		final JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(columnPanel, BorderLayout.CENTER);
		mainPanel.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);

		// Cancel and OK get their own listeners; OK is also the root pane's default button, so
		// Enter submits.
		calbtn.addActionListener(new CancelListener(this));
		okaybtn.addActionListener(new SubmitActionListener(this));
		getRootPane().setDefaultButton(okaybtn);

		BorderFactory2.installKeyBindings((RootPaneContainer) this);

		mainPanel.setPreferredSize(DEFAULT_SIZE);

		// Registers the dialog and restores its saved layout, then packs it to the preferred
		// sizes.
		AdjustmentSettings.registerDialog(this);
		restoreLayout();
		pack();
	}
	
    //---------------------------------------------------------------------------

	private void onApply() {
		// Replaces the manager's column collection with the chooser's result, cast to
		// ExecTableColumnCollection, then disposes the dialog; a result of any other type throws
		// ClassCastException before disposal.
		columnMgr.setColumnCollection((ExecTableColumnCollection) columnPanel.getResult());
		dispose();
	}
	
    //---------------------------------------------------------------------------
	
	@Override
    public Dimension getDefaultSize() {
		return DEFAULT_SIZE;
	}
	
	//-----------------------------------------------------------------------------

    static JButton setUpButton(ExecLayoutDialog self, JButton value) {
        // Returns the assigned button, so a caller can create, store and use it in one expression.
        return self.upButton = value;
    }

    //-----------------------------------------------------------------------------

    static ExecColumnListModel getColumnList(ExecLayoutDialog self) {
        return self.columnList;
    }

    //-----------------------------------------------------------------------------

    static JButton getUpButton(ExecLayoutDialog self) {
        return self.upButton;
    }

    //-----------------------------------------------------------------------------

    static JButton setDownButton(ExecLayoutDialog self, JButton value) {
        return self.downButton = value;
    }

    //-----------------------------------------------------------------------------

    static JButton getDownButton(ExecLayoutDialog self) {
        return self.downButton;
    }

    //-----------------------------------------------------------------------------

    static void invokeApply(ExecLayoutDialog self) {
        self.onApply();
    }

    //-----------------------------------------------------------------------------

}
