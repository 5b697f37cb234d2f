/*
 * Declares an empty type with no fields, methods or behaviour of its own.
 */
package garvidor.companyapp.training.BaseModel;

public class Ser_Status_Change {
}
