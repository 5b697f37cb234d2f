/*
 * Loads each content section shown through MainView, and handles logout and push-token
 * registration, through Retrofit calls that return RxJava streams. Every call runs on the io
 * scheduler, delivers its callbacks on the Android main thread, and adds its Disposable to one
 * shared CompositeDisposable that onDestroy disposes. Each loader shows its own wait indicator,
 * removes it when the request ends, and then sends the result by HTTP status to a success,
 * blocked-user, blocked-device or server-failure callback, or sends a transport error to a failure
 * callback. Logout reports to UnauthorizedView instead, and Send_PushToken ignores its result. The
 * calls are independent and may run at the same time.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One instance serves one view; onDestroy must be called when that view goes away so that no
 * callback reaches it afterwards.
 */
public class MainPresenter {
    /**
     * Receives every loader callback, always on the main thread because each chain uses
     * observeOn(AndroidSchedulers.mainThread()).
     */
    private MainView mainView;
    /**
     * Used only by Logout, for its wait indicator and result; the loaders report a 401 to
     * mainView.blockUser instead.
     */
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds every subscription this presenter makes. Finished subscriptions are not removed from
     * it, so it grows by one per call until onDestroy clears it.
     */
    private CompositeDisposable disposable ;


    /**
     * Creates the CompositeDisposable here, so any request method can be called right after
     * construction.
     */
    public MainPresenter(RetrofitApiInterface retrofitApiInterface,UnauthorizedView unauthorizedView ,MainView mainView ){
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.mainView = mainView;
        disposable = new CompositeDisposable();
    }


    /**
     * Posts a logout for the given credentials and reports to unauthorizedView. Unlike the
     * loaders, success is status 201 and a 401 goes to SetLogOut. A 409, which the loaders treat
     * as a blocked device, falls into onServerFailure_logout here along with every other code.
     */
    public void Logout(String user_token, String userAgent, String device_id, String token, int lang_id ) {

        // Shown before subscribing and cleared first in both onNext and onError, so it is removed
        // whether the server answers or the request fails.
        unauthorizedView.showWait_logout();
        // Arguments are forwarded unchanged, in the order user token, user agent, device id;
        // getDataHome takes device id before user agent, so callers must follow each signature.
        // The trailing 10 is passed as is.
        retrofitApiInterface.logout(user_token, userAgent, device_id, token , lang_id, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    // Registers the request with the shared set so onDestroy can cancel it; if
                    // onDestroy has already run, the set disposes it at once and no callback below
                    // fires.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        // Retrofit's body() is null for codes outside 200–299, so for a 500
                        // onServerFailure_logout receives null. A 200 also goes there, because
                        // only 201 counts as success.
                        if (value.code() == 201)
                            unauthorizedView.Responce_logout(value.body());
                        else if (value.code() == 401)
                            unauthorizedView.SetLogOut();
                        else unauthorizedView.onServerFailure_logout(value.body());

                    }

                    // Reached for failures with no HTTP response, such as a lost connection or an
                    // unparsable body; getMessage() may be null, and onFailure_logout receives it
                    // as is.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    // Follows the single onNext; there is nothing left to do because the wait
                    // indicator was already removed.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a push identifier with no wait indicator and no callbacks. Any status and any error
     * are dropped, so the caller gets no signal either way.
     */
    public void Send_PushToken(String user_token, String userAgent, String device_id, String push_ID, String token , int lang_id) {

        retrofitApiInterface.Send_PushToken(user_token, userAgent, device_id, push_ID, token , lang_id,  10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<Ser_User_Update> value) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Loads the ad list into a Ser_Sliders, the same model used by getBanner, getSliders and
     * getSpecialOffer; each of these reports through its own suffixed callbacks, so the four
     * sections update independently.
     */
    public void getAd() {
        mainView.showWait_ad();

        // Only a NumberFormatException thrown while building or subscribing is caught here.
        // Request failures arrive later and asynchronously in onError, never in this catch; any
        // other exception propagates to the caller.
        try {

            // The arguments 0 and 10 are fixed, so every call to a loader without parameters asks
            // for the same values.
            retrofitApiInterface.Get_Ad(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> value) {
                            // Status dispatch shared by all loaders: 200 goes to the section
                            // callback, 401 to blockUser, 409 to blockDevice, and anything else to
                            // the section's server-failure callback. For example, a 404 calls
                            // onServerFailure_ad with a null body, because Retrofit leaves body()
                            // null outside 2xx; a 201 also counts as a failure here, unlike in
                            // Logout.
                            mainView.removeWait_ad();
                            // blockUser and blockDevice are shared by all thirteen loaders, so if
                            // five loads run at once and each gets a 401, blockUser is called five
                            // times and the view sees every call.
                            if (value.code() == 200)
                                mainView.Responce_ad(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_ad(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Only the ad section's indicator is cleared, so the other sections
                            // keep loading or showing their own state.
                            mainView.removeWait_ad();
                            mainView.onFailure_ad(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            // The exception is not passed to Log.i, so neither its message nor its stack trace
            // appears in the log.
            Log.i("numberformat", "");
        }
    }
    /**
     * Same flow as getAd, but against Get_Banner and through the _banner callbacks; its wait
     * indicator is separate, so banner and ad loads can overlap.
     */
    public void getBanner() {
        mainView.showWait_banner();

        try {

            retrofitApiInterface.Get_Banner(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> value) {
                            mainView.removeWait_banner();
                            if (value.code() == 200)
                                mainView.Responce_banner(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_banner(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_banner();
                            mainView.onFailure_banner(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Loads Ser_Blogs through the _blog callbacks. A failure here touches only the blog section,
     * while a 401 or 409 still reaches the view-wide blockUser or blockDevice.
     */
    public void getBlogs() {
        mainView.showWait_blog();
        try {

            retrofitApiInterface.Get_Blogs(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Blogs>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Blogs> value) {
                            mainView.removeWait_blog();
                            if (value.code() == 200)
                                mainView.Responce_blog(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_blog(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_blog();
                            mainView.onFailure_blog(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Uses Ser_Category from the forum package, so a change to that model also changes what
     * Responce_category receives here.
     */
    public void getCategories() {
        mainView.showWait_category();
        try {
            retrofitApiInterface.Get_Categories(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Category>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Category> value) {
                            mainView.removeWait_category();
                            if (value.code() == 200)
                                mainView.Responce_category(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_category(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_category();
                            mainView.onFailure_category(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * The only loader that takes caller data: it forwards ten values unchanged to the request and
     * appends a fixed string literal last. It drives the callbacks with no suffix (showWait,
     * removeWait, Responce, onServerFailure, onFailure), which no other method shares.
     */
    public void getDataHome(String user_token, String device_id, String userAgent, String token, int currency_id,String client_dt, String current_time,
                            String time_zone,int place_id,String model_name) {
        mainView.showWait();
        try {

            // device_id comes before userAgent here, the reverse of Logout and Send_PushToken.
            // Both are String, so swapping them at the call site still compiles.
            retrofitApiInterface.getDataHome(user_token, device_id, userAgent, token, currency_id,client_dt, current_time,time_zone,place_id,model_name, "1.0.9")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_First_Page>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_First_Page> value) {
                            // Only this request's indicator is cleared; section indicators started
                            // by the other loaders are independent of it.
                            mainView.removeWait();
                            if (value.code() == 200)
                                mainView.Responce(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait();
                            mainView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            // Same handling as the other loaders: only a NumberFormatException is caught, and it
            // is logged with an empty message.
            Log.i("numberformat", "");
        }
    }

    /**
     * Passes three fixed arguments, 1, 0 and 10, one more than the other list loaders, and
     * receives Ser_Trainings_Free instead of Ser_Trainings.
     */
    public void getFreeFiles() {
        mainView.showWait_free_files();
        try {
            retrofitApiInterface.Get_Free_Files(1, 0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings_Free>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Trainings_Free> value) {
                            mainView.removeWait_free_files();
                            if (value.code() == 200)
                                mainView.Responce_free_files(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_free_files(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_free_files();
                            mainView.onFailure_free_files(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Hashtags come back as Ser_Carets and go to the _tag callbacks; the request, model and
     * callback names all differ, so use this method to pair them when changing any one of them.
     */
    public void getHashtags() {
        mainView.showWait_tag();
        try {
            retrofitApiInterface.Get_HashTags(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Carets>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Carets> value) {
                            mainView.removeWait_tag();
                            if (value.code() == 200)
                                mainView.Responce_tag(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_tag(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_tag();
                            mainView.onFailure_tag(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Shares the Ser_Trainings model with getTrains but reports through the _shop_product
     * callbacks, so the two lists are kept apart only by which method made the request.
     */
    public void getShopProducts() {
        mainView.showWait_shop_product();
        try {
            retrofitApiInterface.Get_ShopProducts(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Trainings> value) {
                            mainView.removeWait_shop_product();
                            if (value.code() == 200)
                                mainView.Responce_shop_product(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_shop_product(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_shop_product();
                            mainView.onFailure_shop_product(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Fourth loader returning Ser_Sliders, reported through the _slider callbacks; its 200 body
     * goes to Responce_slider only.
     */
    public void getSliders() {
        mainView.showWait_slider();
        try {
            retrofitApiInterface.Get_Slider(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> value) {
                            mainView.removeWait_slider();
                            if (value.code() == 200)
                                mainView.Responce_slider(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_slider(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_slider();
                            mainView.onFailure_slider(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Same Ser_Sliders flow as getSliders, but against Get_Special_Offer and through the
     * _special_offer callbacks.
     */
    public void getSpecialOffer() {
        mainView.showWait_special_offer();
        try {
            retrofitApiInterface.Get_Special_Offer(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Sliders> value) {
                            mainView.removeWait_special_offer();
                            if (value.code() == 200)
                                mainView.Responce_special_offer(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_special_offer(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_special_offer();
                            mainView.onFailure_special_offer(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Its callback suffix is written _Stories with a capital S, unlike the lower-case suffixes of
     * the other loaders.
     */
    public void getStories() {
        mainView.showWait_Stories();
        try {
            retrofitApiInterface.Get_Stories(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Stories>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Stories> value) {
                            mainView.removeWait_Stories();
                            if (value.code() == 200)
                                mainView.Responce_Stories(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_Stories(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_Stories();
                            mainView.onFailure_Stories(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Loads Ser_Teacher through the _teacher callbacks, following the same status dispatch as
     * getAd.
     */
    public void getTeachers() {
        mainView.showWait_teacher();
        try {
            retrofitApiInterface.Get_Teachers(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Teacher>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Teacher> value) {
                            mainView.removeWait_teacher();
                            if (value.code() == 200)
                                mainView.Responce_teacher(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_teacher(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_teacher();
                            mainView.onFailure_teacher(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    /**
     * Loads Ser_Trainings through the _training callbacks; the model matches getShopProducts, but
     * the indicator and callbacks are separate.
     */
    public void getTrains() {
        mainView.showWait_training();
        try {
            retrofitApiInterface.Get_Trains(0, 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<Ser_Trainings> value) {
                            mainView.removeWait_training();
                            if (value.code() == 200)
                                mainView.Responce_training(value.body());
                            else if (value.code() == 401)
                                mainView.blockUser();
                            else if (value.code() == 409)
                                mainView.blockDevice();
                            else mainView.onServerFailure_training(value.body());

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mainView.removeWait_training();
                            mainView.onFailure_training(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }




    /**
     * Cancels every request still in flight, so none of their callbacks reach either view
     * afterwards. The composite stays disposed: a later call to any method here subscribes and is
     * cancelled at once, its wait indicator is never removed, and a new presenter is needed if the
     * view is reused.
     */
    public void onDestroy(){
        disposable.dispose();
    }

}
