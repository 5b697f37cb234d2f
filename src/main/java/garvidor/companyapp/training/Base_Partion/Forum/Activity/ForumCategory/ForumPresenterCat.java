/*
 * Loads one page of forum categories over Retrofit on an RxJava io thread and reports back through
 * the ForumViewCat it was given, on the Android main thread. Each forumCategory call shows loading
 * first, then calls removeLoading followed by onSuccess or onFailure. All subscriptions go into
 * one CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class ForumPresenterCat {

    private ForumViewCat actForumView;
    private RetrofitApiInterface retrofitInterface;
    private CompositeDisposable compositeDisposable;
    private Context context;

    //constructor
    public ForumPresenterCat(RetrofitApiInterface retrofitInterface, ForumViewCat actForumView, Context context) {
        this.actForumView = actForumView;
        this.context = context;
        this.retrofitInterface = retrofitInterface;
        compositeDisposable = new CompositeDisposable();
    }

    public void forumCategory(String token, String uuid, String category_uuid, int paging) {
        actForumView.showLoading();
        // subscribeOn runs the call on the io scheduler, and observeOn delivers results on the
        // main thread, where the view callbacks update views.
        retrofitInterface.getcategoryList(token, uuid, category_uuid, paging, 0, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Category>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel a request still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Category> categoryResponse) {
                        actForumView.removeLoading();
                        // An error status (e.g. 401) has no body: it is a failure.
                        if (categoryResponse.isSuccessful())
                            actForumView.onSuccess(categoryResponse.body());
                        else
                            actForumView.onFailure(new HttpException(categoryResponse));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors arrive here rather than in onNext.
                        actForumView.removeLoading();
                        actForumView.onFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added to it later, so
        // forumCategory calls after this produce no callbacks.
        compositeDisposable.dispose();
    }

}
