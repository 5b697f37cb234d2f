/*
 * Retrofit service: each method describes one HTTP request relative to the client's base URL, and
 * nothing is sent until its Observable is subscribed. GET methods put their arguments in the query
 * string, while the @FormUrlEncoded POST methods send them as form fields. Because each result is
 * wrapped in Response, an answer with an error status arrives through onNext and can be read via
 * code() and errorBody(); only transport or parsing failures arrive through onError. In Global,
 * the client parses bodies with Gson and adapts calls with RxJava2CallAdapterFactory.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.CourseNew.Model.Ser_Course_Single;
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

/**
 * The backend's calls. Lists take the language and the page size; user_token is the signed-in
 * user's api token, token the app's key.
 */
public interface RetrofitApiInterface {

    /**
     * Paged forum category list. category_uuid picks the parent, and paging and per_page choose
     * the slice. Int arguments are sent as decimal text.
     */
    @GET("forum/categories")
    Observable<Response<Ser_Category>> getcategoryList(@Query("token") String token, @Query("uuid") String uuid,
                                                       @Query("category_uuid") String category_uuid, @Query("paging") int paging,
                                                       @Query("lang_id") int lang_id, @Query("per_page") int per_page);

    /**
     * Posts the home-page request with device, currency, place and clock details. Retrofit leaves
     * out form fields whose String value is null, so a missing user_token is simply not sent.
     */
    @FormUrlEncoded
    @POST("home")
    Observable<Response<Ser_First_Page>> getDataHome(@Field("user_token") String user_token, @Field("device_id") String device_id,
                                                     @Field("user_agent") String userAgent, @Field("token") String token,
                                                     @Field("currency_id") int currency_id, @Field("client_dt") String client_dt,
                                                     @Field("current_time") String current_time, @Field("time_zone") String time_zone,
                                                     @Field("place_id") int place_id, @Field("model_name") String model_name,
                                                     @Field("version") String version);

    /**
     * Ends the session named by user_token on this device; the answer is the same
     * Ser_Status_Change status model that the file calls use.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("user_token") String user_token, @Field("user_agent") String userAgent,
                                                   @Field("device_id") String device_id, @Field("token") String token,
                                                   @Field("lang_id") int lang_id, @Field("app_id") int app_id);

    /**
     * The push_ID parameter goes out in the field push_id; unlike logout, the answer is parsed as
     * Ser_User_Update.
     */
    @FormUrlEncoded
    @POST("push-token")
    Observable<Response<Ser_User_Update>> Send_PushToken(@Field("user_token") String user_token, @Field("user_agent") String userAgent,
                                                         @Field("device_id") String device_id, @Field("push_id") String push_ID,
                                                         @Field("token") String token, @Field("lang_id") int lang_id,
                                                         @Field("app_id") int app_id);

    /**
     * Ads, banners, sliders and special offers all parse into Ser_Sliders; only the path differs,
     * so a change to that model affects all four.
     */
    @GET("ads")
    Observable<Response<Ser_Sliders>> Get_Ad(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    @GET("banners")
    Observable<Response<Ser_Sliders>> Get_Banner(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    @GET("sliders")
    Observable<Response<Ser_Sliders>> Get_Slider(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    @GET("special-offers")
    Observable<Response<Ser_Sliders>> Get_Special_Offer(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    /**
     * Blog list for the given language, capped by per_page.
     */
    @GET("blogs")
    Observable<Response<Ser_Blogs>> Get_Blogs(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    /**
     * Shares the Ser_Category model with forum/categories but sends no token, parent or page.
     */
    @GET("categories")
    Observable<Response<Ser_Category>> Get_Categories(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    /**
     * The only home list here that takes a page number as well as per_page.
     */
    @GET("free-files")
    Observable<Response<Ser_Trainings_Free>> Get_Free_Files(@Query("paging") int paging, @Query("lang_id") int lang_id,
                                                            @Query("per_page") int per_page);

    /**
     * Hashtags parse into Ser_Carets.
     */
    @GET("hashtags")
    Observable<Response<Ser_Carets>> Get_HashTags(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    /**
     * Shop products and trainings both parse into Ser_Trainings.
     */
    @GET("shop-products")
    Observable<Response<Ser_Trainings>> Get_ShopProducts(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    @GET("stories")
    Observable<Response<Ser_Stories>> Get_Stories(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    /**
     * Teacher list for the given language.
     */
    @GET("teachers")
    Observable<Response<Ser_Teacher>> Get_Teachers(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    @GET("trainings")
    Observable<Response<Ser_Trainings>> Get_Trains(@Query("lang_id") int lang_id, @Query("per_page") int per_page);

    /**
     * One course looked up by product_uuid; unlike the lists, it takes the app key and no
     * language.
     */
    @GET("course")
    Observable<Response<Ser_Course_Single>> getCourse(@Query("token") String token, @Query("product_uuid") String product_uuid);

    /**
     * Toggles the file's favourite.
     */
    @FormUrlEncoded
    @POST("file/favorite")
    Observable<Response<Ser_Status_Change>> favoriteFile(@Field("token") String token, @Field("file_uuid") String file_uuid);

    /**
     * The user takes a free file: kind is PLAY_ONLINE or DOWNLOAD.
     */
    @FormUrlEncoded
    @POST("file/free")
    Observable<Response<Ser_Status_Change>> freeFile(@Field("token") String token, @Field("file_uuid") String file_uuid,
                                                     @Field("kind") String kind);

    /**
     * The user opened the file: kind is pdf or image.
     */
    @FormUrlEncoded
    @POST("file/watched")
    Observable<Response<Ser_Status_Change>> watchedFile(@Field("token") String token, @Field("file_uuid") String file_uuid,
                                                        @Field("kind") String kind);
}
