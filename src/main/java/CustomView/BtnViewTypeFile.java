/*
 * Provides a file-type tile button inflated from view_btn_type_file, showing a title, an icon, an
 * optional badge and a colour tint on its background image. The constructor binds views first,
 * then reads the BtnViewTypeFile attributes and applies them, sizing the tile height from the
 * screen width reported by Global. Clicks reach llOnClick only through setOnClickView. A login
 * dialog and its confirm handler share the Dialog_CustomeInst field.
 */
package CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class BtnViewTypeFile extends FrameLayout implements View.OnClickListener {
    private Context context;
    private Dialog_Custom Dialog_CustomeInst;
    @BindView(R.id.vBadge)
    public View vBadge;
    @BindView(R.id.ivIcon)
    public ImageView ivIcon;
    @BindView(R.id.ivBg)
    public ImageView ivBg;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llItem)
    public LinearLayout llItem;
    @BindView(R.id.llOnClick)
    public LinearLayout llOnClick;

    public void setOnClickView(OnClickListener onClickListener) {
        llOnClick.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBadge(boolean is) {
        vBadge.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    public BtnViewTypeFile(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.view_btn_type_file, this);
        // Binding must follow inflate so that the ids resolve. Reading attributes afterwards is
        // fine because the views are already bound.
        ButterKnife.bind(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BtnViewTypeFile);

        String title = ta.getString(R.styleable.BtnViewTypeFile_title);
        int colorBg = ta.getInt(R.styleable.BtnViewTypeFile_colorBg, 0);
        float cntSpan = ta.getFloat(R.styleable.BtnViewTypeFile_cntSpan, 2);
        boolean isBadge = ta.getBoolean(R.styleable.BtnViewTypeFile_isBadge, false);
        Drawable icon = ta.getDrawable(R.styleable.BtnViewTypeFile_icon);
        ta.recycle();

        tvTitle.setText("" + title);
        // With no icon attribute the drawable is null and the image view is left empty.
        ivIcon.setImageDrawable(icon);
        setHeightView(cntSpan);
        // Tints ivBg with colorBg instead of building a gradient as the other tiles do. A value of
        // 0 leaves the image untinted.
        if (colorBg != 0)
            ivBg.setColorFilter(colorBg);
        vBadge.setVisibility(isBadge ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {

    }

    public static int getSizeScreen(Context context) {
        // Reads the width in pixels from the activity window's default display. The context must
        // be an Activity, or the cast throws ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    private void setHeightView(float cnt_span) {
        ViewGroup.LayoutParams lp = llItem.getLayoutParams();
        int widthScreen = Global.getSizeScreen(context);
        // Unlike the other tiles, nothing is added for small spans. For example, 1080 px wide,
        // _44mdp at 60 px and cnt_span 2 give 510 px. The division is done in float and truncated
        // once at the end.
        int newh = (int) ((widthScreen - (int) context.getResources().getDimension(in.nouri.dynamicsizeslib.R.dimen._44mdp)) / cnt_span);

        lp.height = newh;
        llItem.setLayoutParams(lp);
    }

    /**
     * Confirm dismisses the dialog and starts Act_Login; cancel only dismisses it.
     */
    private void showdialogin(Context context) {
        Dialog_CustomeInst = new Dialog_Custom(context, new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDialogLogin(context, view);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void handleDialogLogin(Context context, View view) {
        Dialog_CustomeInst.dismiss();
        context.startActivity(new Intent(context, Act_Login.class));
    }
}
