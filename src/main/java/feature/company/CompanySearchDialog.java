package feature.company;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.MenuHost;
import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.MenuFilter;

import jfix.CompanySearchResponse;

import ji18n.Language;

import elrelin.SecDefRequester;

import trader.common.tag.Tags;

/**
 * The results of a search by company name: the contracts found, as the scope offers them. Choosing
 * one (OK or a double click) asks for its definitions, for the requester the search was made for,
 * and closes the dialog; the cancel action ends the search.
 */
public class CompanySearchDialog extends JDialog {

	private final SecDefRequester requester;
	private final CompanyTableModel model;
	private final CompanyTickerSearchTable table;
	private final JLabel titleLabel = new JLabel(" ");
	private final JButton okButton = new JButton(Tags.OK.getText());

	public CompanySearchDialog(JDialog owner, MenuFilter scope, SecDefRequester requester, Action cancel) {
		super(owner, Language.getString("Search_by_company_name"), false);
		this.requester = requester;
		this.model = CompanyTableModel.create(scope);
		this.table = new CompanyTickerSearchTable(null, model);
		buildLayout(owner, cancel);
	}

	public CompanySearchDialog(JFrame owner, MenuFilter scope, SecDefRequester requester, Action cancel) {
		super((Frame) owner, Language.getString("Search_by_company_name"), false);
		this.requester = requester;
		this.model = CompanyTableModel.create(scope);
		this.table = new CompanyTickerSearchTable(null, model);
		buildLayout(owner, cancel);
	}

	private void buildLayout(Window owner, Action cancel) {
		okButton.setEnabled(false);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				choose(table.getSelectedRow());
			}
		});
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				okButton.setEnabled(table.getSelectedRow() >= 0);
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					choose(table.rowAtPoint(e.getPoint()));
			}
		});
		JButton cancelButton = new JButton(cancel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the contracts of the response for the text searched; a null response (a blank search)
	 * shows none.
	 */
	public void showResults(String text, CompanySearchResponse response) {
		model.setContracts(response);
		titleLabel.setText(Language.getString("Search_by_company_name") + ": " + text
				+ " (" + model.getRowCount() + ")");
		okButton.setEnabled(false);
	}

	/**
	 * Asks for the definitions of the contract of the row, as its security type, and closes the
	 * dialog. A row out of range does nothing.
	 */
	void choose(int row) {
		if (row < 0 || row >= model.getRowCount())
			return;
		CompanyRow entry = model.getEntryAt(row);
		dispose();
		if (requester != null)
			new MenuHost(requester, ContractMenuFlavour.DEFAULT).open(entry.getSymbol(), entry.getResult().getSecType());
	}
}
