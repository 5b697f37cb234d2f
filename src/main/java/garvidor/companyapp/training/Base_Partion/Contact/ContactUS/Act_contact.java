package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_contact extends AppCompatActivity {
}
