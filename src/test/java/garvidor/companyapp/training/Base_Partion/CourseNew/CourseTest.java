/*
 * Drives the single-course screen for "course-1" under Robolectric and checks how its file list
 * adapter picks a row kind, what each row shows, and where each tap leads: players, the download
 * list, payment dialogs, the login prompt or the browser. open() signs in, starts the activity and
 * idles so the list is filled before row() reads view holders. tap() also idles after each click,
 * so asserts see finished work. Assertions on what the screen sent to the server read
 * backend.server.reports. setUp and tearDown bracket each test so executor, config and
 * Global.cafebazaar changes do not leak into the next test.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import backend.StubBackend;
import garvidor.companyapp.training.Backend;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New.FileHolder;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * The 3000dp tall screen gives the list room to lay out every row, because
 * findViewHolderForAdapterPosition only finds holders that are laid out; a short screen would make
 * row() return null for lower rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CourseTest {
    /** Rows of course-1 in the stand-in's data. */
    private static final int BUY = 0, LOCK = 1, VIDEO = 2, PDF = 3, AUDIO = 4, IMAGE = 5, LINK = 6, ZIP = 7;
    /**
     * download() writes these bytes encrypted, and the tests compare decrypted or saved output
     * against them, so a match shows the screen used the right key.
     */
    private static final byte[] PLAIN = "%PDF-1.4 a downloaded file, 47 bytes long.....".getBytes(StandardCharsets.US_ASCII);

    /**
     * The rule exposes the server whose reports list the tests search for play, download and
     * watched events.
     */
    @Rule
    public Backend backend = new Backend();
    private Act_Course_Single_New activity;
    private Adapter_List_File_New adapter;

    @Before
    public void setUp() {
        // AsyncTask work then runs inline on the calling thread, so decrypting, copying and
        // deleting finish before the next assert.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Config 1 is the mode where rows keep their tags and online play;
        // rowKindFollowsPriceLoginDownloadAndConfigs switches to 0 to see the locked mode.
        Backend.configs(1);
        Backend.preferences().set_file_url("http://files.invalid/");
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        // Global.cafebazaar is static, so a value set by one test would otherwise change the
        // payment and PDF paths of the next.
        Global.cafebazaar = "";
    }

    private void open(String token) {
        // A null token leaves whatever sign-in state is current, which
        // rowKindFollowsPriceLoginDownloadAndConfigs uses to start signed out.
        if (token != null) Backend.signIn(token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Course_Single_New.class).putExtra("product_uuid", "course-1");
        // setup() takes the activity through create, start and resume; the idle after it lets the
        // course request answer before the adapter is read.
        activity = Robolectric.buildActivity(Act_Course_Single_New.class, intent).setup().get();
        Backend.idle();
        adapter = (Adapter_List_File_New) ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rvList)).getAdapter();
    }

    private FileHolder row(int position) {
        Backend.idle();
        // Returns null when the position has no laid-out holder, so a failing assert on a row
        // field can mean the row is missing rather than wrong.
        return (FileHolder) ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rvList)).findViewHolderForAdapterPosition(position);
    }

    private void tap(View view) {
        view.performClick();
        Backend.idle();
    }

    private Intent next() {
        // Each call consumes one started intent and returns null when none is left, so tests call
        // it once per expected launch, or just to drain one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Puts the downloaded (encrypted) file of the link at its place, as the download screen leaves it. */
    private static File download(String link, int type, int keyNumber) throws Exception {
        // The on-disk path comes from the link and the file type; the calls pass 0 for the image,
        // 1 for the video, 2 for the audio and 3 for the PDF.
        File file = Global.getProviderFindFile(RuntimeEnvironment.getApplication()).getFileByType(Global.namefileEncrtput(link), type);
        // A fresh test filesystem may lack the provider's folder, so it is created before writing.
        file.getParentFile().mkdirs();
        // The key number must match what the screen uses for that file, or the PDF test's
        // decrypted bytes would not equal PLAIN.
        Files.write(file.toPath(), StubBackend.encrypt(PLAIN, keyNumber));
        return file;
    }

    private Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taps OK on whichever dialog opened last, so callers must trigger the dialog just before
        // calling this.
        tap(dialog.findViewById(R.id.tvOk));
        return dialog;
    }

    @Test
    public void courseShowsEachKindOfRowWithItsLabelsAndPrices() {
        open("token-ali");
        assertEquals("اکسل پیشرفته", text(activity.findViewById(R.id.tvTitle)));
        FileHolder buy = row(BUY);
        assertTrue(buy instanceof Adapter_List_File_New.ViewHolderBuy);
        // Both price fields show formatted amounts with Persian digits and thousands separators,
        // unlike the raw "250000" passed to the payment screen.
        assertEquals("۲۵۰,۰۰۰ تومان", text(buy.tvPrice));
        assertEquals("۳۰۰,۰۰۰ تومان", text(buy.tv_display_price));
        assertEquals(" حجم:5 MB", text(buy.tvTime));
        assertEquals("ویدیو", text(buy.tv_type_file));
        // The nested list is the tags that the locked mode hides.
        assertEquals(1, buy.rvList.getAdapter().getItemCount());
        assertTrue(row(LOCK) instanceof Adapter_List_File_New.ViewHolderLock);
        assertEquals("صوت", text(row(LOCK).tv_type_file));
        FileHolder free = row(VIDEO);
        assertTrue(free instanceof Adapter_List_File_New.ViewHolderPayedOrFree);
        assertEquals("رایگان", text(free.tvPrice));
        // A free video offers online play, while the registered PDF row hides it.
        assertEquals(View.VISIBLE, free.rl_online.getVisibility());
        assertEquals("ثبت نام شده", text(row(PDF).tvPrice));
        assertEquals(View.GONE, row(PDF).rl_online.getVisibility());
        assertTrue(row(LINK) instanceof Adapter_List_File_New.ViewHolderLink);
        assertEquals("ادامه در دوره بعد", text(row(LINK).tvTime));
        assertEquals("فایل فشرده", text(row(ZIP).tv_type_file));
    }

    @Test
    public void rowKindFollowsPriceLoginDownloadAndConfigs() throws Exception {
        open(null);
        // View types by row: 0 buy, 1 lock, 2 free or paid but not downloaded, 4 link, 5 zip; type
        // 3 only appears once a file counts as downloaded.
        int[] signedOut = {0, 1, 2, 2, 2, 2, 4, 5};
        for (int i = 0; i < signedOut.length; i++) assertEquals("row " + i, signedOut[i], adapter.getItemViewType(i));

        Backend.signIn("token-ali");
        download("audio/formulas.mp3", 2, 3);
        // Status 2 alone makes the image row downloaded with no file on disk, while the audio row
        // turns to type 3 from the written file; the video has neither and stays 2.
        adapter.getData().get(IMAGE).setStatus(2);
        assertEquals(3, adapter.getItemViewType(AUDIO));
        assertEquals(3, adapter.getItemViewType(IMAGE));
        assertEquals(2, adapter.getItemViewType(VIDEO));

        Backend.configs(0);
        // Reopening is needed because the config is read when the screen builds its list, not on
        // each getItemViewType call.
        open("token-ali");
        // the lock switch locks every row not free to this user; the tags and online play go
        assertEquals(1, adapter.getItemViewType(BUY));
        assertEquals(2, adapter.getItemViewType(VIDEO));
        assertEquals(View.GONE, row(BUY).rvList.getVisibility());
        assertEquals(View.GONE, row(VIDEO).rl_online.getVisibility());
    }

    @Test
    public void onlinePlayUsesTheHlsStreamOrTheFileAndAsksToLogInWhenSignedOut() {
        open("token-ali");
        tap(row(VIDEO).tv_online);
        Intent player = next();
        assertEquals(Act_VideoPlayer.class.getName(), player.getComponent().getClassName());
        // The player gets the stream URL rather than the file URL, with type "hls" telling it how
        // to play.
        assertEquals("https://stream.invalid/intro/master.m3u8", player.getStringExtra("file_name"));
        assertEquals("hls", player.getStringExtra("type"));
        assertTrue(backend.server.reports.contains("file/free f-video PLAY_ONLINE"));
        // The row's loading flag is cleared once the online request has finished.
        assertFalse(adapter.getData().get(VIDEO).isLoadingOnline());

        // The audio row has no stream, so it opens the voice dialog and passes the full file URL
        // through the "link_voice_comment" preference instead of an extra.
        tap(row(AUDIO).tv_online);
        assertEquals(Dialog_Play_Voice.class.getName(), next().getComponent().getClassName());
        assertEquals("http://files.invalid/audio/formulas.mp3", RuntimeEnvironment.getApplication()
                .getSharedPreferences("training", Context.MODE_PRIVATE).getString("link_voice_comment", ""));

        // An empty token signs out; the tap then shows a prompt instead of starting anything, and
        // only its OK leads to login.
        Backend.signIn("");
        tap(row(VIDEO).tv_online);
        assertNull(next());
        confirm();
        assertEquals(Act_Login.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void linkRowsOpenTheirTargetOrTheBrowser() {
        open("token-ali");
        tap(row(LINK).rlItem);
        Intent course = next();
        assertEquals(Act_Course_Single_New.class.getName(), course.getComponent().getClassName());
        assertEquals("course-2", course.getStringExtra("product_uuid"));
        // The zip row's save button opens the file URL as a plain view intent, so another app does
        // the download.
        tap(row(ZIP).fl_save);
        assertEquals("http://files.invalid/files/samples.zip", next().getDataString());
    }

    @Test
    public void aFreeFileIsQueuedForDownloadAndADownloadedOnePlaysByType() throws Exception {
        open("token-ali");
        tap(row(VIDEO).tv_download);
        Intent downloads = next();
        assertEquals(Act_ListDownload.class.getName(), downloads.getComponent().getClassName());
        assertEquals("f-video", downloads.getStringExtra("id_file"));
        // Queuing sets the row status to 1, and the rebound row shows the queued label.
        assertEquals(1, adapter.getData().get(VIDEO).getStatus());
        assertEquals("در صف دانلود", text(row(VIDEO).tv_download));
        assertTrue(backend.server.reports.contains("file/free f-video DOWNLOAD"));

        download("audio/formulas.mp3", 2, 3);
        adapter.notifyDataSetChanged();
        tap(row(AUDIO).rlItem);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(PlayerService.class.getName(), service.getComponent().getClassName());
        assertEquals("garvidor.company.training.component.action.startservicep", service.getAction());
        assertEquals(Act_PlayFilePro.class.getName(), next().getComponent().getClassName());

        // Listing PlayerService as running makes a tap on the downloaded audio's download button
        // send the init action instead of starting playback anew.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, PlayerService.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        tap(row(AUDIO).tv_download);
        assertEquals("garvidor.company.training.component.action.init", shadowOf(activity).getNextStartedService().getAction());
        // Drains the activity that tap started so the next null check only sees later launches.
        next();
        download("videos/intro.mp4", 1, 1);
        adapter.notifyDataSetChanged();
        tap(row(VIDEO).rlItem);
        // With the player service running, a downloaded video first asks for confirmation; after
        // OK the service is stopped and the player opens with the relative link, not a URL.
        assertNull(next());
        confirm();
        assertEquals(PlayerService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals("videos/intro.mp4", next().getStringExtra("file_name"));

        download("images/map.png", 0, 0);
        adapter.notifyDataSetChanged();
        tap(row(IMAGE).rlItem);
        Intent picture = next();
        assertEquals(Act_ShowPic_adpter.class.getName(), picture.getComponent().getClassName());
        // The picture viewer still gets the remote URL as a one-item list, although the file is on
        // disk.
        assertEquals("http://files.invalid/images/map.png", picture.getStringArrayListExtra("img_url").get(0));
        assertTrue(backend.server.reports.contains("file/watched f-image image"));
    }

    @Test
    public void aDownloadedPdfIsDecryptedForTheLocalReaderOrOpenedExternally() throws Exception {
        open("token-ali");
        download("docs/guide.pdf", 3, 2);
        adapter.notifyDataSetChanged();
        tap(row(PDF).rlItem);
        // A downloaded PDF first shows a sheet offering the local reader or an external app.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tvLocal));
        Intent reader = next();
        assertEquals(Pdfact.class.getName(), reader.getComponent().getClassName());
        assertEquals("docs/guide.pdf", reader.getStringExtra("token_file"));
        // The local path decrypts to a fixed file name in the PDF folder, so a match with PLAIN
        // proves key 2 was used; the reader gets only the relative link.
        File decrypted = new File(Global.getProviderFindFile(activity).getLocalDirFilePdf(), "namePdfFile.pdf");
        assertArrayEquals(PLAIN, Files.readAllBytes(decrypted.toPath()));
        assertTrue(backend.server.reports.contains("file/watched f-pdf pdf"));

        tap(sheet.findViewById(R.id.tvExternal));
        Intent external = next();
        assertEquals("application/pdf", external.getType());
        assertEquals("http://files.invalid/docs/guide.pdf", external.getDataString());

        Global.cafebazaar = "product";
        tap(row(PDF).rlItem);
        // With the store flag set, the sheet hides the external option.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tvExternal).getVisibility());
    }

    @Test
    public void aCopyIsSavedToDownloadsAndDeletingRemovesTheFileAndItsRecord() throws Exception {
        open("token-ali");
        File file = download("audio/formulas.mp3", 2, 3);
        adapter.notifyDataSetChanged();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Bytes the screen writes to Downloads item 1 land in this stream, so the saved copy can
        // be checked as decrypted content.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), saved);
        tap(row(AUDIO).fl_save);
        assertArrayEquals(PLAIN, saved.toByteArray());
        assertEquals(activity.getString(R.string.download), ShadowToast.getTextOfLatestToast());

        tap(row(AUDIO).ivDelete);
        confirm();
        assertFalse(file.exists());
        // After confirming delete, the file is gone, the row drops back to view type 2, and the
        // database lookup by link returns 0, meaning no record is left.
        assertEquals(2, adapter.getItemViewType(AUDIO));
        garvidor.companyapp.training.Data.DbAdapter db = new garvidor.companyapp.training.Data.DbAdapter(activity);
        db.open();
        assertEquals(0, db.getIdFileMediaByLink("audio/formulas.mp3"));
        db.close();
    }

    @Test
    public void buyingGoesThroughThePaymentSheetOrTheWalletAndNeedsAnAccount() {
        open("token-ali");
        tap(row(BUY).tvBuy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A signed-in user sees the wallet option next to online payment.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_pay_bag).getVisibility());
        tap(sheet.findViewById(R.id.tv_pay_online));
        Intent online = next();
        assertEquals(Dialog_Codeoff.class.getName(), online.getComponent().getClassName());
        assertEquals("f-buy", online.getStringExtra("uuid_value"));
        // The price goes to the payment screen as the raw amount, without formatting.
        assertEquals("250000", online.getStringExtra("price"));

        Global.cafebazaar = "product";
        tap(row(BUY).tvBuy);
        // With the store flag set, buying skips the sheet and opens the wallet dialog directly.
        assertEquals(Dialog_Codeoffe_wallet.class.getName(), next().getComponent().getClassName());

        tap(row(LOCK).rlItem);
        confirm();
        Intent course = next();
        assertEquals(Dialog_Codeoff.class.getName(), course.getComponent().getClassName());
        // Tapping a locked row asks first, then opens payment for the whole package.
        assertEquals("package", course.getStringExtra("type_param"));

        Backend.signIn("");
        tap(row(BUY).tvBuy);
        assertNull(next());
        // Signed out, buying starts nothing and shows the account dialog instead.
        assertEquals("حساب کاربری", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)));
    }

    @Test
    public void theHeartTogglesTheFavouriteOnTheServer() throws Exception {
        // The file is written before opening so the audio row is built as downloaded.
        download("audio/formulas.mp3", 2, 3);
        open("token-ali");
        tap(row(AUDIO).ivFav);
        assertEquals(1, adapter.getData().get(AUDIO).getBookmark());
        // Reopening reloads the list from the server, so a bookmark still set shows the server
        // kept it, not just the local row.
        open("token-ali");
        assertEquals(1, adapter.getData().get(AUDIO).getBookmark());
        tap(row(AUDIO).ivFav);
        assertEquals(0, adapter.getData().get(AUDIO).getBookmark());
    }
}
