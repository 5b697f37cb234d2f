package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the sign-in screen, which is outside this source set; a sign-in stores the api
 * token in ClsSharedPreference.
 */
public class Act_Login extends AppCompatActivity {
}
