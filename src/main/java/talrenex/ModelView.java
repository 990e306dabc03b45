package talrenex;

import java.util.Observable;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A label that shows the summary of an execution row, led by a short state text. Every change of
 * the observed data redraws it; a state given by setState expires after a delay, and the label
 * then shows the summary alone.
 */
public class ModelView extends JLabel {
    /**
     * Hands the view the row whose summary it shows.
     */
    public interface Holder {
        ExecPosition getData();
    }

    private final Holder holder;
    private final Timer expireTimer;
    private String state;

    public ModelView(Holder holder, Observable source, int expireDelay) {
        this.holder = holder;
        this.expireTimer = new Timer(expireDelay, new ExpireActionListener(this));
        this.expireTimer.setRepeats(false);
        source.addObserver(new ModelViewObserver(this));
    }

    /**
     * Shows the state before the summary until the delay has passed.
     */
    public void setState(String state) {
        this.state = state;
        refresh(this, state, holder.getData().getSummary());
        expireTimer.restart();
    }

    static String getState(ModelView view) {
        return view.state;
    }

    static Holder getHolder(ModelView view) {
        return view.holder;
    }

    static void refresh(ModelView view, String state, String summary) {
        String text = summary == null ? "" : summary;
        view.setText(state == null ? text : state + " " + text);
    }

    static void expire(ModelView view) {
        view.state = null;
        refresh(view, null, view.holder.getData().getSummary());
    }
}
