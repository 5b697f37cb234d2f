package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_List_All_Channel extends AppCompatActivity {
}
