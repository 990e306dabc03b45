package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import solleza.misc.ChartData;

import jclient.Instrument2;

import ji18n.Language;

/**
 * Asks what a ticker dropped on a chart does: it is added to the chart's graphs (0), replaces
 * them (1), or the drop is cancelled (-1). The button of the drop's current mode is the default.
 */
class DropChoiceDialog extends JDialog {
    /** The answer for a cancelled drop. */
    static final int CANCEL = -1;

    private final Instrument2 ticker;
    private final ChartData target;
    private int result = CANCEL;

    DropChoiceDialog(JFrame owner, ChartTransferHandler handler, Instrument2 ticker, ChartData target) {
        super(owner, Language.get("Chart"), true);
        this.ticker = ticker;
        this.target = target;
        build(handler.currentMode());
    }

    DropChoiceDialog(JDialog owner, ChartTransferHandler handler, Instrument2 ticker, ChartData target) {
        super(owner, Language.get("Chart"), true);
        this.ticker = ticker;
        this.target = target;
        build(handler.currentMode());
    }

    private void build(int defaultMode) {
        String name = this.ticker == null ? "" : Instrument2.describe(this.ticker);
        JLabel question = new JLabel(Language.get("Add_or_replace") + " " + name);
        question.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton add = answerButton(Language.get("Add"), 0);
        JButton replace = answerButton(Language.get("Replace"), 1);
        buttons.add(add);
        buttons.add(replace);
        buttons.add(answerButton(Language.get("Cancel"), CANCEL));
        getRootPane().setDefaultButton(defaultMode == 1 ? replace : add);

        getContentPane().add(question, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private JButton answerButton(String text, final int answer) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = answer;
                setVisible(false);
            }
        });
        return button;
    }

    /**
     * Shows the question and waits for the answer.
     * @return 0 to add, 1 to replace, -1 when cancelled
     */
    int showDialog() {
        this.result = CANCEL;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        dispose();
        return this.result;
    }

    /** The chart the ticker was dropped on, or null to open a new chart. */
    ChartData getTarget() {
        return this.target;
    }

    /** The dropped ticker. */
    Object getSelection() {
        return this.ticker;
    }
}
