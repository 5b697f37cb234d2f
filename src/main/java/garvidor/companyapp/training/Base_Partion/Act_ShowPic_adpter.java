package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_ShowPic_adpter extends AppCompatActivity {
}
