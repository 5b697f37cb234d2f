package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_CommentProduct extends AppCompatActivity {
}
