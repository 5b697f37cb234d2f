package garvidor.companyapp.training.Base_Partion.Quiz;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_QuizSingle extends AppCompatActivity {
}
