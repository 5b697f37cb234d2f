package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Message extends AppCompatActivity {
}
