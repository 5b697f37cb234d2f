package webinar.list;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class WebinarActivity extends AppCompatActivity {
}
