package garvidor.companyapp.training.Base_Partion.Shared;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Shared_Train extends AppCompatActivity {
}
