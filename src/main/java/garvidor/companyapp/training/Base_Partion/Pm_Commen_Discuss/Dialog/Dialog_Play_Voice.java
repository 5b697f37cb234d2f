package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Dialog_Play_Voice extends AppCompatActivity {
}
