/*
 * Turns a link type and an id string into a screen inside the app or a view in an outside app, and
 * starts it. Each call to link_intent reloads the stored configs, then a single switch on the type
 * either builds one Intent, starts an activity at once, or calls a Global helper. Some cases check
 * login through the islogin argument and others through sharedPreferences.isLoggedIn(); a
 * logged-out user gets the login dialog instead. Any built Intent is started once at the end, and
 * every exception inside the call is printed and swallowed.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory.Act_Forum_Cat;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment_no_discuss;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

import webinar.UsersResults.Act_UsersResults;
import webinar.category.WebinarCategoryActivity;
import webinar.list.WebinarActivity;
import webinar.single.WebinarSingleActivity;

/**
 * Holds a Context and a preference store given once at construction, then serves any number of
 * link_intent calls with them.
 */
public class LinkIntentProvider {
    /**
     * Reassigned at the start of every link_intent call and read by fixed index (9 and 11) to pick
     * between screen variants.
     */
    private List<Obj_Configs> configs;
    /**
     * Context used to build every Intent, start activities, reach the PackageManager and
     * resources, and show the login dialog and toasts.
     */
    private Context contInst;
    /**
     * Source of login state, the file base URL, the chat URL and the user uuid, and the place
     * where the voice link is stored.
     */
    private ClsSharedPreference sharedPreferences;

    /**
     * Only stores both arguments; configs stay unset until the first link_intent call loads them.
     */
    public LinkIntentProvider(Context c, ClsSharedPreference sharedPreferences) {
        contInst = c;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * The meaning of id_link depends on type: a uuid for most screens, a user name for telegram
     * and instagram, a phone number for whatsapp, a web address, a path relative to the file base
     * URL, search text, or a numeric quiz id. A type that matches no case leaves intent null, so
     * nothing opens; a null type makes the String switch throw, and the outer catch ends the call
     * quietly.
     */
    public void link_intent(String type, String id_link, Boolean islogin) {
        try {
            // Loaded on every call, so feature switches read below follow the configs as they are
            // stored at that moment.
            configs = Splash.GetConfigs(contInst);
            // Stays null when a case starts its activity itself, shows the login dialog, or fails,
            // and the guard at the end then skips the launch.
            Intent intent = null;
            switch (type) {
                case "message":
                    // The message, order, forum, discuss, result and forum list cases trust the
                    // islogin argument rather than reading login state from sharedPreferences.
                    if (islogin) {
                        intent = new Intent(contInst, Act_Message.class);
                    } else {
                        // Nothing is started after the dialog, because intent is still null when
                        // the switch ends.
                        Global.showdialogin(contInst);
                    }
                    break;
                case "message_single":
                    if (islogin) {
                        intent = new Intent(contInst, Act_Message_Single.class);
                        intent.putExtra("messageTitle_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "category":
                    intent = new Intent(contInst, Act_Category_Single.class);
                    intent.putExtra("product_uuid", id_link);
                    break;
                case "commentshopproduct":
                    intent = new Intent(contInst, Act_CommentProduct.class);
                    intent.putExtra("product_uuid", id_link);
                    break;
                case "commentchannelpost":
                    intent = new Intent(contInst, Act_ChannelComment.class);
                    intent.putExtra("messageTitle_uuid", id_link);
                    break;
                case "training":
                    // The loop body never uses i, so each pass builds the same Intent again. With
                    // an empty config list no Intent is built and nothing opens; with fewer than
                    // twelve entries get(11) throws and the outer catch ends the call.
                    for (int i = 0; i < configs.size(); i++) {
                        // Example: if entry 11 has type 12 and status 1, the percent variant of
                        // the training screen opens; any other type or status opens the plain
                        // training screen.
                        if (configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                            intent = new Intent(contInst, Act_Training_Single_Percent.class);
                        } else {
                            intent = new Intent(contInst, Act_Training_Single.class);
                        }
                        intent.putExtra("product_uuid", id_link);
                    }
                    break;
                case "course":
                    intent = new Intent(contInst, Act_Course_Single_New.class);
                    intent.putExtra("product_uuid", id_link);
                    break;
                case "order":
                    if (islogin) {
                        intent = new Intent(contInst, Act_OrderList.class);
                        intent.putExtra("product_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "shopproduct":
                    intent = new Intent(contInst, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", id_link);
                    break;
                case "forum":
                    if (islogin) {
                        intent = new Intent(contInst, Act_ForumSingle.class);
                        intent.putExtra("message_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "discuss":
                    if (islogin) {
                        intent = new Intent(contInst, Act_DiscussSingle.class);
                        intent.putExtra("message_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "singlechannel":
                    intent = new Intent(contInst, Act_ChannelSingle.class);
                    intent.putExtra("uuid", id_link);
                    break;
                case "comment":
                    // Uses the same entry 11 switch as the training case but without the loop, so
                    // it runs once even when configs is short enough to throw.
                    if (configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                        intent = new Intent(contInst, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", id_link);
                    } else {
                        intent = new Intent(contInst, Act_Training_Single.class);
                        intent.putExtra("product_uuid", id_link);
                    }
                    // Added after either branch so both training screens receive type_load 1.
                    intent.putExtra("type_load", 1);
                    break;
                case "shop_list":
                    intent = new Intent(contInst, Act_List_All_Shop.class);
                    intent.putExtra("category_uuid", id_link);
                    break;
                case "channel_list":
                    intent = new Intent(contInst, Act_List_All_Channel.class);
                    break;
                case "result_list":
                    if (islogin) {
                        intent = new Intent(contInst, Act_UsersResults.class);
                        intent.putExtra("product_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "forum_list":
                    if (islogin) {
                        intent = new Intent(contInst, Act_Forum.class);
                        intent.putExtra("category_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "forum_category":
                    if (islogin) {
                        intent = new Intent(contInst, Act_Forum_Cat.class);
                        intent.putExtra("category_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "telegram":
                    Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + id_link));
                    telegram.setPackage("org.telegram.messenger");
                    try {
                        contInst.startActivity(telegram);
                    } catch (ActivityNotFoundException e) {
                        // When that package has no matching activity, the same address is sent
                        // unpinned so any installed handler can open it.
                        contInst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + id_link)));
                    }
                    break;
                case "instagram":
                    Intent instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + id_link));
                    instagram.setPackage("com.instagram.android");

                    try {
                        contInst.startActivity(instagram);
                    } catch (ActivityNotFoundException e) {
                        contInst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + id_link)));
                    }
                    break;
                case "whatsapp":
                    String url = "https://api.whatsapp.com/send?phone=" + id_link;
                    try {
                        PackageManager pm = contInst.getPackageManager();
                        // Used only as a presence check: NameNotFoundException means the package
                        // is not installed. The Intent built next sets no package, so the system
                        // chooses the handler.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                    } catch (PackageManager.NameNotFoundException e) {
                        // intent stays null here, so the toast is the only visible result.
                        Toast.makeText(contInst, contInst.getResources().getString(R.string.whats_app_app_not_installed_in_your_phone), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "linksite":
                    URL u = null;
                    // Prefix a scheme when the link has none
                    if (!id_link.startsWith("http://") && !id_link.startsWith("https://")) {
                        id_link = "http://" + id_link;
                    }
                    try {
                        // Parsing only checks the form of the address. A malformed one leaves u
                        // null, the next statement then throws, and the outer catch ends the call
                        // without opening anything.
                        u = new URL(id_link);
                    } catch (MalformedURLException ignored) {
                    }
                    // Started directly rather than through intent, so the final guard is not
                    // involved.
                    contInst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u.toString())));
                    break;
                case "video_online":
                    // The media, webinar, quiz and account cases read login state from
                    // sharedPreferences and ignore the islogin argument.
                    if (sharedPreferences.isLoggedIn()) {
                        // The base URL and id_link are joined with no separator, so any slash
                        // between them has to come from one of the two strings.
                        String link = sharedPreferences.get_file_url() + id_link;
                        intent = new Intent(contInst, Act_VideoPlayer.class);
                        intent.putExtra("file_name", link);
                        intent.putExtra("type", "online");
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "voice_online":
                    if (sharedPreferences.isLoggedIn()) {
                        String link = sharedPreferences.get_file_url() + id_link;
                        // The link is handed over through setLinkVoiceComment rather than as an
                        // Intent extra.
                        intent = new Intent(contInst, Dialog_Play_Voice.class);
                        sharedPreferences.setLinkVoiceComment(link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "image":
                    if (sharedPreferences.isLoggedIn()) {
                        String link = sharedPreferences.get_file_url() + id_link;
                        intent = new Intent(contInst, Act_ShowPic_adpter.class);
                        // Count 1 and position 0 match the single-element list passed under
                        // img_url.
                        intent.putExtra("img_count", 1);
                        intent.putExtra("img_position", 0);
                        ArrayList<String> lstImg = new ArrayList<>();
                        lstImg.add(link);
                        intent.putStringArrayListExtra("img_url", lstImg);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "webinar_category":
                    if (sharedPreferences.isLoggedIn()) {
                        intent = new Intent(contInst, WebinarCategoryActivity.class);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "webinar_list":
                    if (sharedPreferences.isLoggedIn()) {
                        intent = new Intent(contInst, WebinarActivity.class);
                        // An empty product uuid is sent together with the category id.
                        intent.putExtra("product_uuid", "");
                        intent.putExtra("category_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "webinar_single":
                    if (sharedPreferences.isLoggedIn()) {
                        intent = new Intent(contInst, WebinarSingleActivity.class);
                        intent.putExtra("product_uuid", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "webview":
                    // Has the same target and extra as webview_login below; the only difference is
                    // that this case has no login check.
                    intent = new Intent(contInst, WebActivitySelectFile.class);
                    intent.putExtra("url_chat", id_link);
                    break;
                case "webview_login":
                    if (sharedPreferences.isLoggedIn()) {
                        intent = new Intent(contInst, WebActivitySelectFile.class);
                        intent.putExtra("url_chat", id_link);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "blog_list":
                    intent = new Intent(contInst, Act_List_All_blog.class);
                    break;
                case "blog_single":
                    intent = new Intent(contInst, Act_BlogSingle.class);
                    intent.putExtra("product_uuid", id_link);
                    break;
                case "quiz_single":
                    if (sharedPreferences.isLoggedIn()) {
                        // id_link must be a decimal integer, so "42" opens quiz 42. Any other text
                        // throws NumberFormatException, which the outer catch swallows, and
                        // nothing opens.
                        Global.goToQuizSingle(contInst, Integer.parseInt(id_link));
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "quiz_list":
                    if (sharedPreferences.isLoggedIn()) {
                        Global.goToQuizList(contInst);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "search":
                    intent = new Intent(contInst, Act_Search.class);
                    intent.putExtra("text_search", id_link);
                    break;
                case "my_train":
                    if (sharedPreferences.isLoggedIn()) {
                        intent = new Intent(contInst, Act_MyTrains.class);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "category_list":
                    intent = new Intent(contInst, Act_Category.class);
                    break;
                case "training_list":
                    intent = new Intent(contInst, Act_List_All_Train.class);
                    break;
                case "profile":
                    if (sharedPreferences.isLoggedIn()) {
                        // Config entry 9 with type 10 and status 1 selects the profile screen that
                        // has the discussion section; any other value selects the screen without
                        // it.
                        if (configs.get(9).getType() == 10 && configs.get(9).getStatus() == 1) {
                            intent = new Intent(contInst, Act_Profile_with_fragment.class);
                        } else {
                            intent = new Intent(contInst, Act_Profile_with_fragment_no_discuss.class);
                        }
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "wallet_charge":
                    if (sharedPreferences.isLoggedIn()) {
                        intent = new Intent(contInst, Act_WalletCharge.class);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "learn":
                    intent = new Intent(contInst, Act_Learning_App.class);
                    break;
                case "contactus":
                    intent = new Intent(contInst, Act_contact.class);
                    break;
                case "chat":
                    if (sharedPreferences.isLoggedIn()) {
                        // The chat address is the stored chat base, a slash, then the user uuid,
                        // so base B and uuid U give B/U.
                        String url_site_chat = sharedPreferences.get_Rey_Chat_Url() + "/" + sharedPreferences.get_uuid();
                        intent = new Intent(contInst, WebActivitySelectFile.class);
                        intent.putExtra("url_chat", url_site_chat);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "my_download":
                    if (sharedPreferences.isLoggedIn()) {
                        intent = new Intent(contInst, Act_Offline_Train.class);
                    } else {
                        Global.showdialogin(contInst);
                    }
                    break;
                case "train_shared":
                    // Unlike the other gated cases, a logged-out user is sent straight to the
                    // login screen instead of the login dialog. Both branches start their activity
                    // directly and leave intent null.
                    if (!sharedPreferences.isLoggedIn()) {
                        contInst.startActivity(new Intent(contInst, Act_Login.class));
                    } else {
                        contInst.startActivity(new Intent(contInst, Act_Shared_Train.class));
                    }
                    break;
            }
            // The one shared launch point for the Intents built above; cases that only showed a
            // dialog or a toast reach here with null.
            if (intent != null) {
                contInst.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
