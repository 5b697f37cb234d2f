/*
 * A class with no fields or methods, so its instances carry no data.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

public class Ser_User_Update {
}
