package garvidor.companyapp.training.Base_Partion.CourseNew.Model;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;

/**
 * A course with its training and its files; active_price tells that the course is sold as a
 * package.
 */
public class Ser_Course_Single {
    private Obj_Model course;
    private Obj_Model training;
    private List<Obj_Data> files;
    private boolean active_price;

    public Obj_Model getCourse() {
        return course;
    }

    public Obj_Model getTraining() {
        return training;
    }

    public List<Obj_Data> getFiles() {
        return files;
    }

    public boolean isActive_price() {
        return active_price;
    }
}
