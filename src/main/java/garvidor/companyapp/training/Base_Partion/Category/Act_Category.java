package garvidor.companyapp.training.Base_Partion.Category;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Category extends AppCompatActivity {
}
