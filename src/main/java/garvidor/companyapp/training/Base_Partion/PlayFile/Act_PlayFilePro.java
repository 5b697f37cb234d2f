package garvidor.companyapp.training.Base_Partion.PlayFile;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_PlayFilePro extends AppCompatActivity {
}
