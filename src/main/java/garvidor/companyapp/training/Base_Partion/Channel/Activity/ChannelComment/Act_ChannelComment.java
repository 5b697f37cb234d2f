package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_ChannelComment extends AppCompatActivity {
}
