package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import androidx.appcompat.app.AppCompatActivity;

// A screen outside this source set.
public class Act_ShopProductSingle extends AppCompatActivity {
}
