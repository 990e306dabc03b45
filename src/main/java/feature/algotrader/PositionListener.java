/*
 * Shows the position carried by expand requests in the owning view's status bar, keeping the last
 * value so that an unchanged position leaves the bar untouched.
 */
package feature.algotrader;

import ji18n.Language;
import brabeto.ExpandRequest;
import brabeto.ExpandListener;

class PositionListener implements ExpandListener{

    final AlgoView owner;
    private int    p;
    
    private PositionListener(AlgoView owner_){
        this.owner = owner_;
        p = Integer.MAX_VALUE;
    }

    @Override
    public void onExpand(ExpandRequest request_) {
        int old = this.p;
        // A null request maps to Integer.MAX_VALUE, which is displayed as the localized Unknown
        // text.
        this.p = request_ == null ? Integer.MAX_VALUE : (int) request_.getPosition();
        if(old == p) {
            return;
        }
        String val = (this.p == Integer.MAX_VALUE) ? Language.get("Unknown") : "" + this.p;
        owner.getStatusBar().setMessage(Language.get("Position") + ": " + val);
    }

}
