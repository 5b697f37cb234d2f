/*
 * Provides a tile-style button that opens the offline training screen only for a logged-in user.
 * The constructor inflates view_btn, binds its child views, applies styled attributes with
 * fallbacks, sizes the tile from the screen width and puts an ActionClickListener with code 2 on
 * llOnClick. A click checks the login flag in ClsSharedPreference. Logged-in users go straight to
 * Act_Offline_Train. Others get a Dialog_Custom whose buttons are ActionClickListeners with codes
 * 0 and 1, which call back into this view.
 */
package CustomView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

public class BtnOfflineTrainView extends FrameLayout {
    private Context context;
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
    @BindView(R.id.llIcon)
    public LinearLayout llIcon;
    @BindView(R.id.llBadge)
    public LinearLayout llBadge;
    @BindView(R.id.rlText)
    public RelativeLayout rlText;
    /**
     * Set only by showLoginDialog. handleLoginConfirm and handleLoginCancel dismiss it, so they
     * rely on the dialog having been shown first.
     */
    private Dialog_Custom dialogCustom;

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setIcon(int resourceId){ivIcon.setImageResource(resourceId);}
    public void setIcon(Drawable drawable){ivIcon.setImageDrawable(drawable);}

    public void setBadge(boolean is) {
        vBadge.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    public BtnOfflineTrainView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating must come before ButterKnife.bind, because binding looks up the ids of the
        // children just added to this view.
        View.inflate(context, R.layout.view_btn, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BtnView);

        ButterKnife.bind(this);

        String title = ta.getString(R.styleable.BtnView_title);
        int colorBg = ta.getInt(R.styleable.BtnView_colorBg, 0);
        int colorText = ta.getInt(R.styleable.BtnView_colorText, 0);
        float cntSpan = ta.getFloat(R.styleable.BtnView_cntSpan, 2);
        float sizeText = ta.getDimension(R.styleable.BtnView_sizeText, 0);
        boolean isBadge = ta.getBoolean(R.styleable.BtnView_isBadge, false);
        Drawable icon = ta.getDrawable(R.styleable.BtnView_icon);
        Drawable bg = ta.getDrawable(R.styleable.BtnView_bg);
        // Every attribute is copied into a local before recycling, because the TypedArray must not
        // be read once it is recycled.
        ta.recycle();

        // A missing title or icon attribute falls back to a fixed string or drawable resource, so
        // the tile never shows the layout's placeholder.
        if (title != null)
            tvTitle.setText(title);
        else
            tvTitle.setText(R.string.list_offline_train);

        // A size of 0 means the attribute was absent. getDimension already returns pixels, hence
        // COMPLEX_UNIT_PX.
        if (sizeText != 0)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);

        if (colorText != 0)
            tvTitle.setTextColor(colorText);

        if (icon != null)
            ivIcon.setImageDrawable(icon);
        else
            ivIcon.setImageResource(R.drawable.ic_my_download_btn);
        vBadge.setVisibility(isBadge ? VISIBLE : GONE);

        if (colorBg != 0) {
            // Masks off the alpha byte and pairs a translucent copy with the full colour. For
            // example, 0xFF2196F3 becomes #2196F3, then #bb2196F3 for the first gradient stop.
            String colss = String.format("#%06X", 0xFFFFFF & colorBg);
            int[] colors = {Color.parseColor("#bb" + colss.replace("#", "")), colorBg};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(0);
            gd.setGradientRadius(300);
            gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            llItem.setBackground(gd);
        }
        // Applied after the gradient, so an explicit bg drawable wins when both attributes are
        // set.
        if (bg != null)
            llItem.setBackground(bg);

        setHeightView(cntSpan);
        setupClickListener();

    }

    private void setupClickListener() {
        llOnClick.setOnClickListener(new ActionClickListener(this, 2));
    }
    /**
     * The login state is read again on every click, so a login completed elsewhere takes effect on
     * the next tap without rebuilding the view.
     */
    void handleSetupClick(View view) {
        if (!new ClsSharedPreference(context).isLoggedIn())
            showLoginDialog();
        else
            navigateToOfflineTrain();
    }
    void handleLoginConfirm(View view) {
        dialogCustom.dismiss();
        context.startActivity(new Intent(context, Act_Login.class));
    }
    void handleLoginCancel(View view) { dialogCustom.dismiss(); }
    private void navigateToOfflineTrain(){
        context.startActivity(new Intent(context, Act_Offline_Train.class));
    }
    private void showLoginDialog(){
        dialogCustom = new Dialog_Custom(context, new ActionClickListener(this,0), new ActionClickListener(this,1));
        dialogCustom.setTitle("حساب کاربری");
        dialogCustom.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        dialogCustom.setOkText("بلی ادامه می دهم");
        dialogCustom.setCancelText("بیخیال");
        dialogCustom.show();
    }
    private void setHeightView(float cnt_span) {
        ViewGroup.LayoutParams lp = llItem.getLayoutParams();
        // Height is the usable width divided by cnt_span. For example, a 1080 px display with
        // _44mdp at 60 px and cnt_span 2 gives 510 px, plus _12mdp because 2 is below 3. The width
        // comes from the whole display, not from this view's parent.
        int widthScreen = Resources.getSystem().getDisplayMetrics().widthPixels - (int) context.getResources().getDimension(in.nouri.dynamicsizeslib.R.dimen._44mdp);
        float newh = widthScreen / cnt_span;
        if (cnt_span < 3)
            newh += context.getResources().getDimension(in.nouri.dynamicsizeslib.R.dimen._12mdp);
        lp.height = (int) newh;
        llItem.setLayoutParams(lp);
    }
}
