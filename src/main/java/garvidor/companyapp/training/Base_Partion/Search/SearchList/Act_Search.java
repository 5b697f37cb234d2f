package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Search extends AppCompatActivity {
}
