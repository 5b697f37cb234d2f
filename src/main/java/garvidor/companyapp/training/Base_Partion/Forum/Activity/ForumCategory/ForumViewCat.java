/*
 * Callbacks for a forum category screen: show or remove a loading state, then take the categories
 * or the error.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;

public interface ForumViewCat {
    void showLoading();

    void removeLoading();

    void onSuccess(Ser_Category body);

    void onFailure(Throwable t);
}
