package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Obj_Item;

/**
 * A tag (hashtag), shown by its title.
 */
public class Obj_Carets extends Obj_Item {
}
