package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_ChannelSingle extends AppCompatActivity {
}
