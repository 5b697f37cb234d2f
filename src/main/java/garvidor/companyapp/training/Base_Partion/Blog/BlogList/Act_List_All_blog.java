package garvidor.companyapp.training.Base_Partion.Blog.BlogList;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_List_All_blog extends AppCompatActivity {
}
