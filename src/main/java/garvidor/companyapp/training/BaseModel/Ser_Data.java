package garvidor.companyapp.training.BaseModel;

import java.util.List;

/**
 * An answer that carries a list of items.
 */
public class Ser_Data<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
