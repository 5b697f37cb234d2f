/*
 * Provides a configurable tile button whose layout is horizontal or vertical according to the type
 * attribute. The constructor reads styled attributes, inflates and binds the chosen layout, then
 * applies title, text size and colour, icon, badge and background. It can reorder the children of
 * llOnClick and sets the tile height from the screen width. Clicks are wired from outside through
 * setOnClickView. The login dialog and its handler share the Dialog_CustomeInst field, and
 * SomeDrawable builds the radial gradient used for a plain colour background.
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

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

public class BtnView extends FrameLayout implements View.OnClickListener {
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
    @BindView(R.id.llIcon)
    public LinearLayout llIcon;
    @BindView(R.id.llBadge)
    public LinearLayout llBadge;
    @BindView(R.id.rlText)
    public RelativeLayout rlText;

    /**
     * Attaches the listener to llOnClick, the inner clickable area, rather than to this
     * FrameLayout.
     */
    public void setOnClickView(OnClickListener onClickListener) {
        llOnClick.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBadge(boolean is) {
        vBadge.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    public BtnView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The attributes are obtained before inflating because the type value decides which layout
        // file is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BtnView);

        int type = ta.getInt(R.styleable.BtnView_type, 0);
        // Type 0, which is also the default when the attribute is absent, selects the horizontal
        // layout. Any other value selects the vertical one.
        View.inflate(context, type == 0 ? R.layout.view_btn_horizental : R.layout.view_btn_vertical, this);
        ButterKnife.bind(this);

        String title = ta.getString(R.styleable.BtnView_title);
        int colorBg = ta.getInt(R.styleable.BtnView_colorBg, 0);
        int colorText = ta.getInt(R.styleable.BtnView_colorText, 0);
        float cntSpan = ta.getFloat(R.styleable.BtnView_cntSpan, 2);
        float sizeText = ta.getDimension(R.styleable.BtnView_sizeText, 0);
        boolean isBadge = ta.getBoolean(R.styleable.BtnView_isBadge, false);
        boolean onBadge = ta.getBoolean(R.styleable.BtnView_onBadge, false);
        Drawable icon = ta.getDrawable(R.styleable.BtnView_icon);
        Drawable bg = ta.getDrawable(R.styleable.BtnView_bg);

        ta.recycle();

        // Without a title or icon attribute, the layout's own text and image stay in place.
        if (title != null)
            tvTitle.setText(title);
        if (sizeText != 0)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
        if (colorText != 0)
            tvTitle.setTextColor(colorText);
        if (icon != null)
            ivIcon.setImageDrawable(icon);
        vBadge.setVisibility(isBadge ? VISIBLE : GONE);

        if (colorBg != 0) {
            String colss = String.format("#%06X", 0xFFFFFF & colorBg);
            // Drops the alpha byte and prefixes bb, so the first stop is a translucent copy of
            // colorBg. For example, 0xFF4CAF50 gives #bb4CAF50.
            SomeDrawable gd = new SomeDrawable(Color.parseColor("#bb" + colss.replace("#", "")), colorBg, 0, 0, 0);
            llItem.setBackgroundDrawable(gd);
        }
        // Runs after the gradient branch, so bg overrides colorBg when both are set.
        if (bg != null)
            llItem.setBackgroundDrawable(bg);

        // Rebuilds llOnClick with the badge first, then icon and text in the order the layout type
        // needs. Each re-added view must be a direct child of llOnClick, because removeAllViews
        // only detaches direct children and addView rejects a view that still has a parent.
        if (onBadge) {
            llOnClick.removeAllViews();
            llOnClick.addView(llBadge);
            if (type == 0) {
                llOnClick.addView(llIcon);
                llOnClick.addView(rlText);
            } else {
                llOnClick.addView(rlText);
                llOnClick.addView(llIcon);
            }
        }

        setHeightView(cntSpan);

    }

    @Override
    public void onClick(View v) {
    }

    private void setHeightView(float cnt_span) {
        ViewGroup.LayoutParams lp = llItem.getLayoutParams();
        int widthScreen = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The width is cast to int before the float division. For example, 720 px wide, _44mdp at
        // 40 px and cnt_span 4 give (720-40)/4 = 170 px, with no _12mdp added since 4 is not below
        // 3.
        float newh = (widthScreen - (int) context.getResources().getDimension(in.nouri.dynamicsizeslib.R.dimen._44mdp)) / cnt_span;
        if (cnt_span < 3)
            newh += context.getResources().getDimension(in.nouri.dynamicsizeslib.R.dimen._12mdp);
        lp.height = (int) newh;
        llItem.setLayoutParams(lp);
    }

    /**
     * Builds a two-button dialog. The first listener dismisses it and opens Act_Login; the second
     * only dismisses it.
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
        Dialog_CustomeInst.setTitle( "حساب کاربری");
        Dialog_CustomeInst.setMessag( "برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText( "بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void handleDialogLogin(Context context, View view) {
        Dialog_CustomeInst.dismiss();
        context.startActivity(new Intent(context, Act_Login.class));
    }

    /**
     * A bottom-to-top gradient from top to buttom, switched to a radial type with radius 300 and
     * square corners, with the given stroke as border.
     */
    public class SomeDrawable extends GradientDrawable {
        public SomeDrawable(int top, int buttom, int strokeWidth, int strokeColor, float dashWidth) {
            super(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{top, buttom});
            setStroke(strokeWidth, strokeColor);
            setShape(RECTANGLE);
            setCornerRadius(0);
            setGradientRadius(300);
            setGradientType(RADIAL_GRADIENT);
        }
    }

}
