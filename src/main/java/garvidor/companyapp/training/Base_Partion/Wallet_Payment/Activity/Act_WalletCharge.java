/*
 * Dismisses the given dialog on a click; neither the activity nor the button index changes what it
 * does.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_WalletCharge extends AppCompatActivity {

    public static void onDialogClick(Act_WalletCharge activity, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
