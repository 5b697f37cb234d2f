package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Forum extends AppCompatActivity {
}
