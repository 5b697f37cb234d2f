package webinar.UsersResults;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_UsersResults extends AppCompatActivity {
}
