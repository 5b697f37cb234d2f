/*
 * Sends a click on any view to one of thirteen static Act_Main handlers, picked by an index fixed
 * when the listener is built, so one class serves many views, each given its own index.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;

public final class MainViewClickListener implements View.OnClickListener {
    /**
     * The activity each handler acts on; it is held as a strong reference for as long as a view
     * keeps this listener.
     */
    public final Act_Main activity;
    /**
     * Final and set once, so a listener's handler never changes; to rewire a view, give it a new
     * listener.
     */
    public final int caseIndex;

    /**
     * Nothing is checked when the listener is built. Each click runs the switch below again, and
     * the clicked view is passed unchanged to whichever handler is picked.
     */
    public MainViewClickListener(Act_Main act_Main, int i) {
        this.caseIndex = i;
        this.activity = act_Main;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 11 map to the twelve screen buttons in layout order. Any other value, such
        // as 12, -1 or 99, falls through to onLogoutClick, so a mistyped index does not fail.
        switch (this.caseIndex) {
            case 0:
                Act_Main.onTrainingListClick(this.activity, view);
                return;
            case 1:
                Act_Main.onCategoryListClick(this.activity, view);
                return;
            case 2:
                Act_Main.onMyTrainsClick(this.activity, view);
                return;
            case 3:
                Act_Main.onSearchClick(this.activity, view);
                return;
            case 4:
                Act_Main.onBlogListClick(this.activity, view);
                return;
            case 5:
                Act_Main.onChannelListClick(this.activity, view);
                return;
            case 6:
                Act_Main.onForumClick(this.activity, view);
                return;
            case 7:
                Act_Main.onShopClick(this.activity, view);
                return;
            case 8:
                Act_Main.onProfileClick(this.activity, view);
                return;
            case 9:
                Act_Main.onWalletChargeClick(this.activity, view);
                return;
            case 10:
                Act_Main.onContactUsClick(this.activity, view);
                return;
            case 11:
                Act_Main.onLearnAppClick(this.activity, view);
                return;
            default:
                Act_Main.onLogoutClick(this.activity, view);
                return;
        }
    }
}
