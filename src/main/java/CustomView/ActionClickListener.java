/*
 * Routes a click to a BtnOfflineTrainView handler chosen by the action code: 0 calls
 * handleLoginConfirm, 1 calls handleLoginCancel, and any other value calls handleSetupClick.
 */
package CustomView;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final BtnOfflineTrainView owner;

    public ActionClickListener(BtnOfflineTrainView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.handleLoginConfirm(v);
                break;
            case 1:
                owner.handleLoginCancel(v);
                break;
            default:
                owner.handleSetupClick(v);
                break;
        }
    }
}
