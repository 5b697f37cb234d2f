/*
 * Routes a dialog button press to one of three static handlers, chosen by the index fixed at
 * construction, and casts the stored activity to the type that handler needs.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final Object target;

    /**
     * Index 0 or 1 needs an Act_Main and any other index an Act_WalletCharge, or the cast in
     * onClick throws ClassCastException.
     */
    public DialogClickHandler(AppCompatActivity appCompatActivity, int i) {
        this.caseIndex = i;
        this.target = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseIndex) {
            case 0:
                Act_Main.onBlockedUserDialogClick((Act_Main) this.target, dialogInterface, i);
                return;
            case 1:
                Act_Main.onBlockedDeviceDialogClick((Act_Main) this.target, dialogInterface, i);
                return;
            default:
                Act_WalletCharge.onDialogClick((Act_WalletCharge) this.target, dialogInterface, i);
                return;
        }
    }
}
