package garvidor.companyapp.training.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// The audio player service, outside this source set.
public class PlayerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
