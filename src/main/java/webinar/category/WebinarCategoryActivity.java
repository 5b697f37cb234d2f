package webinar.category;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class WebinarCategoryActivity extends AppCompatActivity {
}
