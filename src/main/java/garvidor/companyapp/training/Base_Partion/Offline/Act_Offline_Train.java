package garvidor.companyapp.training.Base_Partion.Offline;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Offline_Train extends AppCompatActivity {
}
