package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * What a screen that can log the user out shows of the logout request.
 */
public interface UnauthorizedView {
    void showWait_logout();

    void removeWait_logout();

    void Responce_logout(Ser_Status_Change body);

    void SetLogOut();

    void onServerFailure_logout(Ser_Status_Change body);

    void onFailure_logout(String message);
}
