package garvidor.companyapp.training.Base_Partion.Download.Activity;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_ListDownload extends AppCompatActivity {
}
