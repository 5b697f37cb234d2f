package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Dialog_Codeoff extends AppCompatActivity {
}
