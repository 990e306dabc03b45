package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards every action event, whatever its source, to the owning
 * AlgoContext's performAction.
 */
class MenuActionListener implements ActionListener {

        final AlgoContext owner;

        MenuActionListener(AlgoContext owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent actionEvent){
            owner.performAction();
        }
    }
