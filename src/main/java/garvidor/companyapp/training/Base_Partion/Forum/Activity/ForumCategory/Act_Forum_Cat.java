/*
 * Shows a paged list of forum categories that ForumPresenterCat fetches. The presenter calls back
 * into the ForumViewCat methods here to switch the loading, retry and no-connection panels and to
 * deliver each page. The category_uuid extra, or an empty string when it is absent, is sent with
 * every request and decides in onItemClick whether a tap goes one level deeper. initi_list
 * restarts at page 1 and installs an endless-scroll listener, which asks for the next page only
 * while the previous page came back full.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class Act_Forum_Cat extends AppCompatActivity implements ForumViewCat, Adapter_category.onClickListener {

    private FragmentActivity contInst;
    private List<Obj_Category> listinfo;
    private ClsSharedPreference sharedPreference;
    private Adapter_category adapter_category;
    private ForumPresenterCat forumPresenterCat;
    private LinearLayoutManager mLayoutManager;
    private String categoryUuid;
    /**
     * The page counter: reset to 1 by initi_list and raised on each load-more signal.
     */
    private int current_paging = 1;
    /**
     * Becomes true only after a page arrives holding exactly perPage items. It also tells
     * onSuccess whether to attach the adapter (first page) or just refresh it.
     */
    private boolean mHaveMoreDataToLoad = false;

    @BindView(R.id.rlMain)
    public RelativeLayout cl_main;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Filled by Dagger in onCreate through the application's component.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_cat);
        ButterKnife.bind(this);
        contInst = this;
        tv_title.setText(R.string.talar);
        ((Global) getApplication()).getGitHubComponent().inject_act_forum_cat(this);
        sharedPreference = new ClsSharedPreference(contInst);
        // The presenter must be built after injection, because it keeps the retrofitApi passed
        // here; built any earlier, it would hold null.
        forumPresenterCat = new ForumPresenterCat(retrofitApi, this, Act_Forum_Cat.this);
        categoryUuid = getIntent().getStringExtra("category_uuid");

        // A null extra becomes an empty string, so the later isEmpty check and the requests never
        // see null.
        if (categoryUuid == null) {
            categoryUuid = "";
        }
        // createAdapter must run before initi_list, which uses listinfo and mLayoutManager.
        createAdapter();
        initi_list();
    }

    @Override
    public void onDestroy() {
        // Disposing the presenter's subscriptions first stops late responses from reaching this
        // activity's views.
        forumPresenterCat.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        initi_list();
    }

    /**
     * The adapter is attached to rvList later, in onSuccess, not here.
     */
    public void createAdapter() {
        listinfo = new ArrayList<>();
        adapter_category = new Adapter_category(contInst, sharedPreference);
        adapter_category.setListener(this);
        mLayoutManager = new LinearLayoutManager(contInst, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setNestedScrollingEnabled(true);
    }

    public void initi_list() {
        try {
            if (Global.NetworkConnection(contInst)) {
                // Clearing the list and resetting paging makes a retry start again from page 1
                // instead of appending to old rows.
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                }
                current_paging = 1;
                // Setting this to false makes the first onSuccess set the adapter on rvList.
                mHaveMoreDataToLoad = false;
                forumPresenterCat.forumCategory(sharedPreference.get_api_token(), sharedPreference.get_uuid(), categoryUuid, 1);
                // A retry replaces the listener of the earlier load instead of adding another.
                rvList.clearOnScrollListeners();
                rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // The counter advances on every load-more signal, but a request goes out
                        // only while the last page was full.
                        current_paging++;
                        if (mHaveMoreDataToLoad) {
                            forumPresenterCat.forumCategory(sharedPreference.get_api_token(), sharedPreference.get_uuid(), categoryUuid, current_paging);
                        }
                    }
                });
            } else {
                // Offline, no request is made and the no-connection panel is shown instead.
                rlNoWifi.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Obj_Category data, String category_uuid, String name, int position) {
        // A category whose access object is present with any status other than 1 is blocked and
        // shows that object's message; a null access object lets the tap through.
        if (data.getAccess_to_forums()!= null && data.getAccess_to_forums().getStatus() != 1) {
            Toast.makeText(contInst, new StringBuilder("").append(data.getAccess_to_forums().getMessage()).toString(), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            // Opens this screen again only from the top level (empty categoryUuid) and only when
            // the tapped category has subs; otherwise Act_Forum opens.
            if (categoryUuid.isEmpty() && !data.getSubs().isEmpty()) {
                intent = new Intent(Act_Forum_Cat.this, Act_Forum_Cat.class);
            } else {
                intent = new Intent(Act_Forum_Cat.this, Act_Forum.class);
            }
            // The tapped uuid is passed on under the same key this screen reads in onCreate.
            intent.putExtra("category_uuid", category_uuid);
            startActivity(intent);
        }
    }

    /**
     * The presenter calls this before every request, including load-more pages, so the list is
     * hidden while any page loads.
     */
    @Override
    public void showLoading() {
        pv_loadingbt.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeLoading() {
        pv_loadingbt.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Ser_Category body) {
        adapter_category.setListener(this);
        // Each page is appended to listinfo, and the adapter receives the whole accumulated list.
        listinfo.addAll(body.getData());
        adapter_category.setData(listinfo);

        // An empty result shows the server's message in place of the list.
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
            tvNotItem.setText(body.getMessage());
        } else {
            tvNotItem.setVisibility(View.GONE);
        }
        if (!mHaveMoreDataToLoad) {
            rvList.setAdapter(adapter_category);
        } else {
            adapter_category.notifyDataSetChanged();
        }
        // The flag is updated after the adapter check above, so the first page always attaches the
        // adapter. For example, with perPage 10, a page of 10 items allows another request, while
        // a page of 7 stops paging.
        if (body.getData().size() == body.getMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Only the retry panel is shown; its retry view reruns initi_list from page 1.
        pv_loadingbt.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }
}
