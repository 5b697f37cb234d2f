package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Pdfact extends AppCompatActivity {
}
