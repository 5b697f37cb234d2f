/*
 * Loads a course by the product_uuid extra and lists its files. The adapter calls back into this
 * screen for free-file requests, opened-file notices, favourites and payment. Every server call
 * goes through request, which runs it on the io scheduler, delivers the result on the main thread
 * and keeps the subscription in one CompositeDisposable that onDestroy disposes. Row flags on
 * Obj_Data are set before a call and cleared in its end step, and the row is redrawn each time.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * A course (extra product_uuid) and its files. It tells the server of the free files taken and of
 * the files opened, and keeps the favourites.
 */
public class Act_Course_Single_New extends AppCompatActivity implements Adapter_List_File_New.IFreeFileService, Adapter_List_File_New.OnclickListener {
    /**
     * Collects every pending call so onDestroy can drop them and no answer reaches a destroyed
     * screen.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ClsSharedPreference sharedPreference;
    private RetrofitApiInterface retrofitApi;
    private Adapter_List_File_New adapter;
    private Obj_Model course;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single_new);
        sharedPreference = new ClsSharedPreference(this);
        // Assumes the application object is Global.
        retrofitApi = ((Global) getApplication()).getGitHubComponent().retrofitApiInterface();
        // course and adapter stay null until this answer arrives; Payment and reqFreeFile read
        // them.
        request(retrofitApi.getCourse(sharedPreference.get_api_token(), getIntent().getStringExtra("product_uuid")), body -> {
            course = body.getCourse();
            ((TextView) findViewById(R.id.tvTitle)).setText(course.get_title());
            // This screen serves as both the free-file service and the click listener.
            adapter = new Adapter_List_File_New(this, body.getFiles(), course, body.getTraining(), body.isActive_price(), this, this);
            RecyclerView rvList = findViewById(R.id.rvList);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
        }, () -> {
        });
    }

    @Override
    public void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Runs the call; onEnd runs on any outcome, onAnswer on success, else a failure toast shows.
     */
    private <T> void request(Observable<Response<T>> call, Consumer<T> onAnswer, Runnable onEnd) {
        disposable.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // onEnd runs first on both paths, so loading states end even if onAnswer throws or the
            // answer is an error; a non-2xx response never reaches onAnswer.
            onEnd.run();
            if (response.isSuccessful()) {
                onAnswer.accept(response.body());
            } else {
                Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            onEnd.run();
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }));
    }

    /**
     * Tells the server that the user takes the free file at row position; the row shows its
     * waiting state meanwhile.
     */
    @Override
    public void reqFreeFile(String file_uuid, String link, int position, Adapter_List_File_New.ViewHolderPayedOrFree holder,
                            Adapter_List_File_New.TYPE_FREE_FILE type_free_file, String path_type) {
        Obj_Data data = adapter.getData().get(position);
        // Any type other than PLAY_ONLINE counts as a download.
        boolean online = type_free_file == Adapter_List_File_New.TYPE_FREE_FILE.PLAY_ONLINE;
        if (online) data.setLoadingOnline(true);
        else data.setLoadingDownload(true);
        // Rebinding the row lets it show the waiting flag just set.
        adapter.notifyItemChanged(position);
        // The enum constant's name is sent as the type; the answer body is ignored.
        request(retrofitApi.freeFile(sharedPreference.get_api_token(), file_uuid, type_free_file.name()), body -> {
        }, () -> {
            // Clears the same flag that was set, on success or failure.
            if (online) data.setLoadingOnline(false);
            else data.setLoadingDownload(false);
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    public void reqWatchPdf(String file_uuid) {
        watched(file_uuid, "pdf");
    }

    @Override
    public void reqWatchImage(String file_uuid) {
        watched(file_uuid, "image");
    }

    /**
     * Tells the server that the user opened the file.
     */
    private void watched(String file_uuid, String kind) {
        // The answer is ignored; only a failure toast can show.
        request(retrofitApi.watchedFile(sharedPreference.get_api_token(), file_uuid, kind), body -> {
        }, () -> {
        });
    }

    @Override
    public void set_clicked_fav(int position, List<Obj_Data> c_course, ImageView imageView, AVLoadingIndicatorView progressBar) {
        Obj_Data data = c_course.get(position);
        // The heart gives way to a spinner until the call ends.
        imageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        request(retrofitApi.favoriteFile(sharedPreference.get_api_token(), data.getUuid()), body -> {
            // Flips between 0 and 1: 0 becomes 1 and 1 becomes 0. Only 1 shows the red heart.
            data.setBookmark(1 - data.getBookmark());
            imageView.setImageResource(data.getBookmark() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
        }, () -> {
            // Restores the heart whatever the outcome.
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Buying the course: the course's package when its package price is active.
     */
    @Override
    public void Payment(boolean isPackage) {
        Intent intent = new Intent(this, Dialog_Codeoff.class);
        intent.putExtra("product_uuid", course.get_uuid());
        // The payment screen gets "package" when isPackage is true, else "course".
        intent.putExtra("type_param", isPackage ? "package" : "course");
        startActivity(intent);
    }
}
