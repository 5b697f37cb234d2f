package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Training_Single extends AppCompatActivity {
}
