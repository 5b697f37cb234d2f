/*
 * Ser_Data typed with Obj_Item, adding no members of its own.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Obj_Item;
import garvidor.companyapp.training.BaseModel.Ser_Data;

public class Ser_Blogs extends Ser_Data<Obj_Item> {
}
