package garvidor.companyapp.training.Base_Partion.Shop;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_List_All_Shop extends AppCompatActivity {
}
