package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_ForumSingle extends AppCompatActivity {
}
