package webinar.single;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class WebinarSingleActivity extends AppCompatActivity {
}
