package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Learning_App extends AppCompatActivity {
}
