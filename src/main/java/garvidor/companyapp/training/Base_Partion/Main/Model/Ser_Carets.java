/*
 * Ser_Data typed with Obj_Carets, the tag items, adding no members.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Ser_Data;

public class Ser_Carets extends Ser_Data<Obj_Carets> {
}
