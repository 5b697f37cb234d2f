package garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_MyTrains extends AppCompatActivity {
}
