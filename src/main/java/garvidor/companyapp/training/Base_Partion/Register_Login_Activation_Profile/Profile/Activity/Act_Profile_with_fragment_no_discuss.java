package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_Profile_with_fragment_no_discuss extends AppCompatActivity {
}
