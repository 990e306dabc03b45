package veldaren.question;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ji18n.Language;

/**
 * A question to the user about an order: a status text on a coloured background and a short
 * message, with OK and Dismiss. It is posted to a QuestionGroup, which shows it in its turn. The
 * first answer counts, whoever gives it: Dismiss (or closing the window) runs the dismiss action,
 * and an answer set by the program (such as CANCELED when the order closes) just takes the
 * question away.
 */
public class Question implements PendingQuestion {
    /** The answers to a question. */
    public enum Answer {
        OK,
        DISMISSED,
        CANCELED
    }

    private final String status;
    private final String message;
    private final Color color;
    private ActionListener dismissAction;
    private Answer answer;
    private QuestionGroup group;
    private Frame owner;
    private QuestionQueue$ClientType clientType;
    private JDialog dialog;

    public Question(final String status, final String message, final Color color) {
        this.status = status;
        this.message = message;
        this.color = color;
    }

    /** Runs when the user dismisses the question. */
    public void setDismissAction(final ActionListener action) {
        this.dismissAction = action;
    }

    /** Queues the question in the group; it shows over the owner when its turn comes. */
    public void post(final Frame owner, final QuestionGroup group, final QuestionQueue$ClientType clientType) {
        this.owner = owner;
        this.group = group;
        this.clientType = clientType;
        if (answer == null) {
            group.add(this);
        }
    }

    public synchronized boolean isAnswered() {
        return answer != null;
    }

    public synchronized Answer getAnswer() {
        return answer;
    }

    /** Takes the first answer; later ones are ignored. */
    public void setAnswer(final Answer newAnswer) {
        synchronized (this) {
            if (answer != null || newAnswer == null) {
                return;
            }
            answer = newAnswer;
        }
        if (newAnswer == Answer.DISMISSED && dismissAction != null) {
            dismissAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, message));
        }
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
        if (group != null) {
            group.answered(this);
        }
    }

    /** Opens the question's window. */
    void show() {
        dialog = new JDialog(owner, clientType == null ? message : clientType + ": " + message, false);
        final JTextArea text = new JTextArea(status);
        text.setEditable(false);
        text.setBackground(color);
        text.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        final JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> setAnswer(Answer.OK));
        final JButton dismiss = new JButton(Language.get("Dismiss"));
        dismiss.addActionListener(e -> setAnswer(Answer.DISMISSED));
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(dismiss);
        dialog.getContentPane().add(new JLabel(message), BorderLayout.NORTH);
        dialog.getContentPane().add(text, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                setAnswer(Answer.DISMISSED);
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    public String toString() {
        return message;
    }
}
