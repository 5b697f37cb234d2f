package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Category_Single extends AppCompatActivity {
}
