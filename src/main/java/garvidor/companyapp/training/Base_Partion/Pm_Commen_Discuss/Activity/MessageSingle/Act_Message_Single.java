package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Message_Single extends AppCompatActivity {
}
