/*
 * Collects a title and a body from the user in a dialog-style activity, then stores them with
 * DbAdapter as an Obj_FavFile row. The row also carries the file, course and training details that
 * the launching screen passed as Intent extras. onCreate copies every extra into fields before any
 * click can arrive, so a save uses the values the caller supplied; a string extra that is absent
 * leaves its field null, and that null goes into the record. A successful insert sets a preference
 * flag through SetStatusFavFile(true) and closes the screen.
 */
package garvidor.companyapp.training.Base_Partion.Fav_File.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import garvidor.companyapp.training.Base_Partion.Fav_File.Model.Obj_FavFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Dialog_FavFile extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the Context for toasts and for the preference
     * helper.
     */
    private Context contInst;
    private DbAdapter dbAdapter;
    private ClsSharedPreference sharedPreference;
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;
    @BindView(R.id.edt_content)
    public EditText edt_content;
    @BindView(R.id.edt_title)
    public EditText edt_title;

    /**
     * These fields are filled from Intent extras in onCreate and passed unchanged into the stored
     * Obj_FavFile; type_file falls back to 0 when its extra is absent.
     */
    private String time_file;
    private String final_time_file;
    private String name_file;
    private String link_file;
    private String name_train;
    private String name_course;
    private int type_file;
    private String id_file;
    private String id_course;
    private String id_train;
    private String course_img;
    private String train_img;
    private String img_file;

    @Override
    public void attachBaseContext(Context newBase) {
        // Routes the base context through ViewPump so its inflation interceptors apply to this
        // activity's layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }



    /**
     * Bound to the submit view; every save goes through validation().
     */
    @OnClick(R.id.tvsubmitComment)
    public void tvsubmitComment() {
        validation();
    }


    @OnClick(R.id.iv_close)
    public void iv_close() {
        finish();
    }

    /**
     * Saves only when both fields hold at least one character; the text is not trimmed, so input
     * made only of spaces still passes. The database is opened just for this insert and closed
     * straight after it.
     */
    private void validation() {

        String Str_content = edt_content.getText().toString();
        String Str_tittle = edt_title.getText().toString();

        if (Str_content.length() != 0 && Str_tittle.length() != 0) {

            // The saved date is taken when submit is pressed, not when the dialog opened.
            String date = getCurrentTimeUsingCalendar();
            dbAdapter.open();
            Obj_FavFile obj_favFile = new Obj_FavFile();
            // The row is tied to whatever uuid the preference helper holds at the moment of the
            // save.
            obj_favFile.setId_user(sharedPreference.get_uuid());
            obj_favFile.setTitle(Str_tittle);
            obj_favFile.setFile_img(img_file);
            obj_favFile.setContent(Str_content);
            obj_favFile.setId_file(id_file);
            obj_favFile.setTime(time_file);
            obj_favFile.setFinal_time(final_time_file);
            obj_favFile.setToken(link_file);
            obj_favFile.setName_file(name_file);
            obj_favFile.setType(type_file);
            obj_favFile.setName_course(name_course);
            obj_favFile.setId_course(id_course);
            obj_favFile.setName_train(name_train);
            obj_favFile.setId_train(id_train);
            obj_favFile.setDate(date);
            obj_favFile.setStatus(0);
            obj_favFile.setTrain_img(train_img);
            obj_favFile.setCourse_img(course_img);
            obj_favFile.setFile_img(img_file);
            dbAdapter.INSERT_FavFile(obj_favFile);
            dbAdapter.close();
            // The flag is set only after the row is written and the database is closed.
            sharedPreference.SetStatusFavFile(true);
            Toast.makeText(contInst, "به فایل های نشان شده افزوده شد", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            // Nothing is written and the dialog stays open, so the user can fill in the empty
            // field and submit again.
            Toast.makeText(contInst, " عنوان و متن خود را برای نشان کردن وارد نمایید", Toast.LENGTH_SHORT).show();
        }


    }

    public String getCurrentTimeUsingCalendar() {

        Date date = Calendar.getInstance().getTime();
        // Locale.US keeps the digits ASCII on any device language; the pattern is 24-hour, so
        // 9:05:07 in the evening gives a time part of 21:05:07.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(date);

    }


    /**
     * The transition override comes after finishing, so this exit uses the scale animations
     * instead of the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The window is made full-width, only as tall as its content, and centered, which gives
        // the activity its dialog look.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.dialog_fav_file);
        // Touches outside the panel do not close it; only the close view, back, or a successful
        // save end it.
        setFinishOnTouchOutside(false);

        // Binding has to follow setContentView, because it looks up ll_base and the two edit texts
        // in the inflated layout.
        ButterKnife.bind(this);
        contInst = this;

        dbAdapter = new DbAdapter(this);


        sharedPreference = new ClsSharedPreference(contInst);


        // Below Android O the orientation is locked to portrait; from O onward it is left as it
        // is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        time_file = getIntent().getStringExtra("time_file");
        final_time_file = getIntent().getStringExtra("final_time_file");
        name_file = getIntent().getStringExtra("name_file");
        link_file = getIntent().getStringExtra("link_file");
        name_train = getIntent().getStringExtra("train_name");
        name_course = getIntent().getStringExtra("course_name");
        type_file = getIntent().getIntExtra("type_file", 0);

        id_file = getIntent().getStringExtra("id_file");
        id_course = getIntent().getStringExtra("id_course");
        id_train = getIntent().getStringExtra("id_train");

        train_img = getIntent().getStringExtra("train_img");
        course_img = getIntent().getStringExtra("course_img");
        img_file = getIntent().getStringExtra("img_file");
        //Resize
        ViewGroup.LayoutParams params = ll_base.getLayoutParams();
        // The panel width is four fifths of the value from Global.getSizeScreen, using integer
        // division; for example, 1080 gives 4320 / 5 = 864.
        params.width = (Global.getSizeScreen(contInst) * 4) / 5;
        ll_base.setLayoutParams(params);
    }

}
