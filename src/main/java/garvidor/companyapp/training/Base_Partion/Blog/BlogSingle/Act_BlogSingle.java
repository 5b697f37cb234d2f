package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_BlogSingle extends AppCompatActivity {
}
