/*
 * Lists the files of one course in a RecyclerView and handles taps on those rows. getItemViewType
 * sorts each row by file type, price code, login state and whether the encrypted file is already
 * complete on the device. onBindViewHolder fills the matching holder and attaches listener objects
 * that carry the adapter, the position and a code; the public static methods expose the private
 * handlers and state to that outside code. Handlers decrypt a file's stored path with
 * decrypte_link, then download, play, open, delete or sell it, keeping records in DbAdapter. PDF
 * viewing and saved copies run through DownloadFileAsync, which reads the shared fields the
 * handlers set just before starting it.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import CustomView.RichTextView;
import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.FileActionClickListener;
import garvidor.companyapp.training.Base_Partion.Course.Adapter.HolderClickListener;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.utils.TYPE_DECRYPT;

// Binds the file rows of a course: locked, paid/free, downloaded, link and buy entries.
public class Adapter_List_File_New
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The one decrypting task this adapter tracks. Each new save or local PDF view cancels the
     * previous task before replacing this reference, so only the latest request keeps writing.
     */
    public DownloadFileAsync downloadTask;
    // 0: open the pdf in the app, 1: save the file to shared storage
    public int displayMode;
    /**
     * Decrypted link of the file the next DownloadFileAsync works on. It names the encrypted
     * source on disk and, for PDF viewing, is passed to the PDF screen. show_pdffile and
     * onSaveCopyClick set it before the task starts.
     */
    public String decryptedLink;
    /**
     * Title used as the file name of a saved copy, with the extension chosen from fileType
     * appended. For example, the title Lesson 1 with the video type gives Lesson 1.mp4.
     */
    public String baseFileName;
    /**
     * Set by getPath to TYPE_VIDEO.hls or TYPE_VIDEO.online. playOnlineFile reads it right after
     * calling getPath to decide whether the file URL prefix is added and which type extra the
     * player gets.
     */
    public String pathType;
    /**
     * File type value for DownloadFileAsync. It is compared against TYPE_DECRYPT values to choose
     * the extension and the output location.
     */
    public int fileType;

    /**
     * The caller's list itself, not a copy: handlers change item status in place, and getData
     * returns the same list.
     */
    private List<Obj_Data> listinfo;
    public IFreeFileService freeFileService;
    /**
     * The free-or-registered holder last bound, or the one tapped in onDownloadClick. insertFile
     * and playOnlineFile hand it to reqFreeFile.
     */
    private ViewHolderPayedOrFree holderPayedOrFree;
    private Context context;
    /**
     * Course and training models whose ids, titles and images go into download records and player
     * extras.
     */
    private Obj_Model model_train,model_course;
    /**
     * Remote switches read by index during binding and view-type choice. Entries 0, 2, 3 and 23
     * are tested, so the list needs at least 24 entries.
     */
    private List<Obj_Configs> configs;
    private ClsSharedPreference sharedPreference;
    /**
     * The current bottom sheet, either the PDF reader choice or the payment choice. A finished
     * save dismisses it when it is set.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Only the most recently built confirmation dialog is kept, and the dialogs' own handlers
     * dismiss through this field, so building a new dialog replaces the one those handlers close.
     */
    private Dialog_Custom Dialog_CustomeInst;
    private DbAdapter dbAdapter;
    /**
     * Rebuilt on every bind, so each row's tag list gets a fresh adapter; these fields only ever
     * hold the last bound row's.
     */
    private List<Obj_Carets> carets;
    private Adapter_Carets adapter_carets;
    private boolean Active_favFile;
    private Number_Formater_Aln number_formater_aln;
    /**
     * Created anew in each DownloadFileAsync.onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog progressDialog;
    private OnclickListener listener;
    private boolean isActivePrice;

    /**
     * isActivePrice: the course is sold as a package; listener handles the heart and the payment.
     */
    public Adapter_List_File_New(Context context, List<Obj_Data> listinfo, Obj_Model model_course, Obj_Model model_train,
                                 boolean isActivePrice, IFreeFileService freeFileService, OnclickListener listener) {
        this.context = context;
        this.listinfo = listinfo;
        this.model_course = model_course;
        this.model_train = model_train;
        this.isActivePrice = isActivePrice;
        this.freeFileService = freeFileService;
        this.listener = listener;
        // These helpers are built up front because getItemViewType and binding query login state
        // and the database for every row.
        sharedPreference = new ClsSharedPreference(context);
        dbAdapter = new DbAdapter(context);
        number_formater_aln = new Number_Formater_Aln();
        // Favourites are kept per account, so the heart shows only when signed in.
        Active_favFile = sharedPreference.isLoggedIn();
        // Configs must be loaded before the RecyclerView asks for view types, since
        // getItemViewType and onBindViewHolder index into them.
        setConfigs();
    }


    /**
     * This and the following public static methods are bridges. They let listener objects outside
     * the class, which hold this adapter and a position, run the private handlers or reach private
     * fields; each one only forwards its arguments.
     */
    public static void invokeShowdialogDeleteClick(Adapter_List_File_New adapter, String link, int position, String title, View view) {
        adapter.onShowdialogDeleteClick(link, position, title, view);
    }

    public static void invokePlayDownloadedClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.onPlayDownloadedClick(position, view);
    }

    /**
     * The holder passed on must be a ViewHolderPayedOrFree, because onDownloadClick casts it.
     */
    public static void invokeDownloadClick(Adapter_List_File_New adapter, int position, RecyclerView.ViewHolder holder, View view) {
        adapter.onDownloadClick(position, holder, view);
    }

    public static void invokeBuyRowClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.onBuyRowClick(position, view);
    }

    public static void invokeOpenLinkClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.onOpenLinkClick(position, view);
    }

    public static void invokeShowdialogClick(Adapter_List_File_New adapter, View view) {
        adapter.onShowdialogClick(view);
    }

    public static void invokeSaveCopyClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.onSaveCopyClick(position, view);
    }

    public static void invokeDeleteClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.onDeleteClick(position, view);
    }

    public static void invokeBuyClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.onBuyClick(position, view);
    }

    public static void invokePlayOnlineClick(Adapter_List_File_New adapter, int position, View view) {
        adapter.onPlayOnlineClick(position, view);
    }

    /**
     * These accessors let the anonymous buy-button listener and DownloadFileAsync reach the
     * adapter's preferences, context, models and dialogs.
     */
    public static ClsSharedPreference getSharedPreference(Adapter_List_File_New adapter) {
        return adapter.sharedPreference;
    }

    public static Context getContext(Adapter_List_File_New adapter) {
        return adapter.context;
    }

    /**
     * Raw List type; callers get the live list, not a copy.
     */
    public static List getListinfo(Adapter_List_File_New adapter) {
        return adapter.listinfo;
    }

    public static Obj_Model getModelCourse(Adapter_List_File_New adapter) {
        return adapter.model_course;
    }

    public static ProgressDialog getProgressDialog(Adapter_List_File_New adapter) {
        return adapter.progressDialog;
    }

    /**
     * DownloadFileAsync stores its new progress dialog here, so onProgressUpdate and onPostExecute
     * reach the same instance.
     */
    public static void setProgressDialog(Adapter_List_File_New adapter, ProgressDialog progressDialog) {
        adapter.progressDialog = progressDialog;
    }

    public static BottomSheetDialog getBottomSheetDialog(Adapter_List_File_New adapter) {
        return adapter.mBottomSheetDialog;
    }

    /**
     * Set when the payment sheet is shown; DownloadFileAsync dismisses whatever sheet is stored
     * here after a save.
     */
    public static void setBottomSheetDialog(Adapter_List_File_New adapter, BottomSheetDialog bottomSheetDialog) {
        adapter.mBottomSheetDialog = bottomSheetDialog;
    }

    public static Dialog_Custom getDialogCustomeInst(Adapter_List_File_New adapter) {
        return adapter.Dialog_CustomeInst;
    }

    /**
     * Read by the purchase prompt's ok handler, which passes isActivePrice to Payment.
     */
    public static OnclickListener getListener(Adapter_List_File_New adapter) {
        return adapter.listener;
    }

    public static boolean getIsActivePrice(Adapter_List_File_New adapter) {
        return adapter.isActivePrice;
    }

    /**
     * Opens the login prompt from the anonymous buy-button listener.
     */
    public static void triggerShowdialog(Adapter_List_File_New adapter) {
        adapter.showdialog();
    }

    /**
     * Locked rows, and buy rows through onBuyRowClick: buying the course needs an account.
     */
    private void onBuyClick(int position, View view) {
        // Signed-in users get the purchase prompt, which hands isActivePrice to listener.Payment;
        // everyone else gets the login prompt.
        if (sharedPreference.isLoggedIn())
            showdialogBuy();
        else
            showdialog();
    }

    private void onPlayOnlineClick(int position, View view) {
        playOnlineFile(position);
    }

    /**
     * A free or registered row: downloads the file, or plays it once downloaded.
     */
    private void onDownloadClick(int position, RecyclerView.ViewHolder holder, View view) {
        // Without an account the tap only opens the login prompt, so no download record is
        // written.
        if (sharedPreference.isLoggedIn()) {
            // The cast needs a free-or-registered holder. Keeping it lets insertFile pass this
            // row's holder to reqFreeFile instead of whichever row was bound last.
            holderPayedOrFree = (ViewHolderPayedOrFree) holder;
            insertFile(listinfo, position);
        } else
            showdialog();
    }

    /**
     * Saves a decrypted copy of the downloaded file to Downloads.
     */
    private void onSaveCopyClick(int position, View view) {
        // The stored path decrypts to the link that names the encrypted file on the device;
        // DownloadFileAsync looks up its source by this name.
        try {
            decryptedLink = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // Without a link there is no source to read, so the save stops here and no task
            // starts.
            return;
        }
        baseFileName = listinfo.get(position).getTitle();
        // Mode 1 makes DownloadFileAsync write into Downloads, through the media store from API
        // 29, instead of into the in-app PDF file.
        displayMode = 1;
        fileType = listinfo.get(position).getFile().getType();
        // The old task is cancelled before the field is replaced, so it stops reading the shared
        // fields that are now set for this file.
        cancel_asyntask();
        // The key number selects, through Global.getkt, the key that decrypts the file content.
        downloadTask = new DownloadFileAsync(listinfo.get(position).getFile().getKeyNumber());
        downloadTask.execute("");
    }

    private void onPlayDownloadedClick(int position, View view) {
        // Takes the same route as a download tap. insertFile finds the file complete on the device
        // and plays it, or queues it again when the file is gone or its size differs.
        insertFile(listinfo, position);
    }

    private void onDeleteClick(int position, View view) {
        // The title is carried into the dialog and used in the deletion toast.
        showdialog_delete(position, listinfo.get(position).getTitle());
    }

    private void onOpenLinkClick(int position, View view) {
        openLink(position);
    }

    private void onBuyRowClick(int position, View view) {
        // Buy rows reuse the course purchase prompt, with the same login check.
        onBuyClick(position, view);
    }

    /**
     * The login dialog's ok button.
     */
    private void onShowdialogClick(View view) {
        Dialog_CustomeInst.dismiss();
        context.startActivity(new Intent(context, Act_Login.class));
    }

    /**
     * Deletion confirmed: the downloaded file, its stored record and the row's downloaded state go.
     * link is the file's decrypted link, title its title.
     */
    private void onShowdialogDeleteClick(String link, int position, String title, View view) {
        Dialog_CustomeInst.dismiss();
        // The file is found by the name Global.namefileEncrtput builds from the decrypted link,
        // plus the file type. This is the same lookup getItemViewType uses to detect a download.
        Global.getProviderFindFile(context).getFileByType(Global.namefileEncrtput(link), listinfo.get(position).getFile().getType()).delete();
        dbAdapter.open();
        // Records are keyed by the decrypted link, which is the token that setStatus and
        // insertFile store.
        dbAdapter.DELETE_FILE(link);
        dbAdapter.close();
        // Status 0 drops the in-memory downloaded state. With the file also gone, getItemViewType
        // returns 2 on the next pass, so the row turns back into a download row after
        // notifyDataSetChanged. The toast shows the title followed by fixed text.
        listinfo.get(position).setStatus(0);
        notifyDataSetChanged();
        Toast.makeText(context, title + " حذف شد", Toast.LENGTH_SHORT).show();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // View types come from getItemViewType: 1 is a lock row, 2 free or registered, 3
        // downloaded, 4 and 5 link rows sharing one layout, and 0 or any other value a buy row.
        switch (viewType) {
            case 1:
                return new ViewHolderLock(inflater.inflate(R.layout.item_file_lock, parent, false));
            case 2:
                return new ViewHolderPayedOrFree(inflater.inflate(R.layout.item_file_free, parent, false));
            case 3:
                return new ViewHolderDownloaded(inflater.inflate(R.layout.item_file_downloaded, parent, false));
            case 4:
            case 5:
                return new ViewHolderLink(inflater.inflate(R.layout.item_file_link, parent, false));
            default:
                return new ViewHolderBuy(inflater.inflate(R.layout.item_file_buy, parent, false));
        }
    }

    /**
     * The encrypted link to play online: the HLS stream when the file has one, else the file itself.
     * Sets pathType to match.
     */
    public String getPath(int position) {
        // An HLS path that is null or empty falls back to the file path. Both values are still
        // encrypted, and callers pass them through decrypte_link.
        Obj_Data.FileInfo file = listinfo.get(position).getFile();
        if (file.getHls() != null && !file.getHls().isEmpty()) {
            pathType = TYPE_VIDEO.hls;
            return file.getHls();
        }
        pathType = TYPE_VIDEO.online;
        return file.getPath();
    }

    private void isLoadingOnline(TextView tv_online, AVLoadingIndicatorView pb_waiting_online, Obj_Data data) {
        // INVISIBLE keeps the label's space while the spinner shows, so the row does not reflow.
        // When the item is idle, the spinner is GONE.
        tv_online.setVisibility(data.isLoadingOnline() ? View.INVISIBLE : View.VISIBLE);
        pb_waiting_online.setVisibility(data.isLoadingOnline() ? View.VISIBLE : View.GONE);
    }

    private void isLoadingDownload(TextView tv_download, AVLoadingIndicatorView pb_waiting, Obj_Data data) {
        // Same pairing for the download button, driven by the item's loading-download flag.
        tv_download.setVisibility(data.isLoadingDownload() ? View.INVISIBLE : View.VISIBLE);
        pb_waiting.setVisibility(data.isLoadingDownload() ? View.VISIBLE : View.GONE);
    }

    /**
     * The download button: plays a downloaded file, else tells whether the file is queued.
     */
    private void setStatusDownload(int position, FileHolder holder) {
        // For example, a free row with status 1 reads as queued, the same row with status 0 reads
        // as download, and any downloaded holder reads as play whatever its status.
        holder.tv_download.setText(holder instanceof ViewHolderDownloaded ? R.string.play
                : listinfo.get(position).getStatus() == 1 ? R.string.queued : R.string.download_file);
    }

    /**
     * Queues the file for download: its stored record (status 1, once) and the row's status.
     */
    private void setStatus(int position, String file_to_down) {
        Obj_Data data = listinfo.get(position);
        dbAdapter.open();
        // getIdFileMediaByLink returns 0 when no record has this link, so a second tap on a queued
        // file adds no duplicate record.
        if (dbAdapter.getIdFileMediaByLink(file_to_down) == 0) {
            Obj_File obj_file = new Obj_File();
            obj_file.setName(data.getTitle());
            // Status 1 marks the record as waiting for download; insertFile writes 2 for files
            // already complete on disk.
            obj_file.setStatus(1);
            obj_file.setToken(file_to_down);
            obj_file.setId(data.getUuid());
            obj_file.setType(data.getFile().getType());
            obj_file.setSize(data.getFile().getSize());
            obj_file.setTime(data.getFile().getTime());
            obj_file.setKeyNumber(data.getFile().getKeyNumber());
            obj_file.setWatermarkable(data.getFile().getWatermarkable());
            obj_file.setImg(data.getImagePath());
            obj_file.setSort(data.getSort());
            // Through insertFile only the prices 0 and -2 reach here, so is_free is stored as 0 or
            // -2. Any non-numeric price text would make parseInt throw.
            obj_file.setIs_free(Integer.parseInt(data.getPrice()));
            obj_file.setUser_id(sharedPreference.get_uuid());
            obj_file.setId_course(model_course.get_uuid());
            obj_file.setName_course(model_course.get_title());
            obj_file.setCourse_img(model_course.get_image_path());
            obj_file.setId_train(model_train.get_uuid());
            obj_file.setName_train(model_train.get_title());
            obj_file.setImg_train(model_train.get_image_path());
            dbAdapter.INSERT_Files(obj_file);
        }
        dbAdapter.close();
        // The in-memory status is set even when a record already existed, so setStatusDownload
        // shows the queued label after the next bind.
        data.setStatus(1);
    }

    private void intentToPic(String s, int row) {
        // The view is reported to freeFileService before the image screen opens.
        freeFileService.reqWatchImage(listinfo.get(row).getUuid());
        // Global.IntentMain receives the row, an empty action, the image target, the decrypted
        // link and the thumbnail path.
        Global.IntentMain(context, row, "", "image", s, listinfo.get(row).getImagePath());
    }

    /**
     * A video while the audio service plays: asks to stop the audio first, then plays.
     */
    private void dialog_stopservice(final int row, int type, final String s) {
        // The ok handler stops PlayerService first and only then calls play_file, so audio stops
        // before the new file starts. The cancel handler is a listener object with code 1.
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                context.stopService(new Intent(context, PlayerService.class));
                play_file(row, s);
            }
        }, new CancelDialogListener(this, 1));
        Dialog_CustomeInst.setTitle("پخش فایل");
        Dialog_CustomeInst.setMessag("پخش صوت متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Integer.MAX_VALUE asks for all running services, and a match on the fully qualified
        // class name counts. From Android 8 this call lists only the app's own services, which
        // still covers PlayerService.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void playOnlineFile(int position) {
        // Online play needs an account; otherwise only the login prompt opens.
        if (sharedPreference.isLoggedIn()) {
            String link = "";
            try {
                // If decryption throws, link stays empty and the steps below still run with that
                // empty value.
                link = decrypte_link(getPath(position), listinfo.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (NoSuchPaddingException e1) {
                e1.printStackTrace();
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (InvalidAlgorithmParameterException e1) {
                e1.printStackTrace();
            } catch (InvalidKeyException e1) {
                e1.printStackTrace();
            } catch (BadPaddingException e1) {
                e1.printStackTrace();
            } catch (IllegalBlockSizeException e1) {
                e1.printStackTrace();
            }

            // The free-file request is made only for items that ask for it and while the global
            // switch is on. It carries the decrypted link and the pathType that getPath set, which
            // happens even when decryption then fails.
            if (listinfo.get(position).isCheckFreeFile() && Global._isDoFreeFileServiceForItems) {
                freeFileService.reqFreeFile(listinfo.get(position).getUuid(), link, position,
                        holderPayedOrFree, TYPE_FREE_FILE.PLAY_ONLINE, pathType);
            }

            // Only video (1) and audio (2) open a screen here. Binding hides the online button for
            // other types.
            if (listinfo.get(position).getFile().getType() == 1) {
                Intent vs = new Intent(context, Act_VideoPlayer.class);
                // HLS links go to the player exactly as decrypted, while online links get the
                // stored file URL in front. For example, a decrypted a/b.mp4 becomes
                // get_file_url() followed by a/b.mp4.
                vs.putExtra("file_name",(pathType.equals(TYPE_VIDEO.hls) ?  "" : sharedPreference.get_file_url()) + link);
                vs.putExtra("id_file", listinfo.get(position).getUuid());
                vs.putExtra("type", pathType);
                // Favourites are hidden in the online player, unlike downloaded video playback in
                // play_file.
                vs.putExtra("favVisibility", false);
                vs.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
                context.startActivity(vs);
            } else if (listinfo.get(position).getFile().getType() == 2) {
                Intent it_player = new Intent(context, Dialog_Play_Voice.class);
                // Dialog_Play_Voice takes its link from preferences rather than from an extra, so
                // the link is stored before the screen starts.
                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + link);
                context.startActivity(it_player);
            }
        } else
            showdialog();
    }

    private void openLink(int position) {
        if (sharedPreference.isLoggedIn()) {
            // Type 4 items carry an in-app link whose action type, target and value go to
            // Global.IntentMain. Type 5 items carry an encrypted path that opens in the browser.
            if (listinfo.get(position).getFile().getType() == 4) {
                Global.IntentMain(context, 0, listinfo.get(position).getFile().getLink().getActionType(),
                        listinfo.get(position).getFile().getLink().getTarget(), listinfo.get(position).getFile().getLink().getActionValue(),
                        listinfo.get(position).getImagePath());
            } else if (listinfo.get(position).getFile().getType() == 5) {
                String s = "";
                try {
                    s = decrypte_link(getPath(position), listinfo.get(position).getFile().getKeyNumber());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                // If decryption failed, s stays empty and the browser gets only the file URL
                // prefix.
                Global.openBrowser(context, sharedPreference.get_file_url() + s);
            }
        } else
            showdialog();
    }

    /**
     * Plays a file already on the device, using its decrypted link s.
     */
    private void play_file(int row, String s) {

        // Audio goes through PlayerService, started with the start action and the file's ids,
        // images, time and size. The player screen then opens, the pro one when Global.playerIsPro
        // says so.
        if (listinfo.get(row).getFile().getType() == 2) {

            Intent firstintent = new Intent(context, PlayerService.class);
            firstintent.setAction("garvidor.company.training.component.action.startservicep");
            firstintent.putExtra("idfile", listinfo.get(row).getUuid());
            firstintent.putExtra("course_uuid",model_course.get_uuid());
            firstintent.putExtra("course_img",model_course.get_image_path());
            firstintent.putExtra("train_img",model_train.get_image_path());
            firstintent.putExtra("time_file", listinfo.get(row).getFile().getTime());
            firstintent.putExtra("size_file", listinfo.get(row).getFile().getSize());
            sharedPreference.setIdClassCurrent(model_course.get_uuid());
            context.startService(firstintent);

            Intent secondintent = Global.playerIsPro() ? new Intent(context, Act_PlayFilePro.class) :
                    new Intent(context, Act_PlayFile.class);
            context.startActivity(secondintent);

        } else if (listinfo.get(row).getFile().getType() == 1) {
            // Downloaded video is passed as the decrypted link itself, with course and training
            // names, ids and images for the player, and favourites shown.
            Intent it_player = new Intent(context, Act_VideoPlayer.class);
            it_player.putExtra("file_name", s);
            it_player.putExtra("name_course", model_course.get_title());
            it_player.putExtra("name_train", model_train.get_title());
            it_player.putExtra("name_file", listinfo.get(row).getTitle());
            it_player.putExtra("id_file", listinfo.get(row).getUuid());
            it_player.putExtra("id_train", model_train.get_uuid());
            it_player.putExtra("id_course", model_course.get_uuid());
            it_player.putExtra("train_img", model_train.get_image_path());
            it_player.putExtra("course_img", model_course.get_image_path());
            it_player.putExtra("img_file", listinfo.get(row).getImagePath());
            it_player.putExtra("watermarkable", listinfo.get(row).getFile().getWatermarkable());
            it_player.putExtra("favVisibility", true);
            context.startActivity(it_player);
        } else if (listinfo.get(row).getFile().getType() == 3) {
            // PDF (3) goes through the reader choice sheet and image (0) to the image screen;
            // other types do nothing here.
            show_pdffile(s, listinfo, row);
        } else if (listinfo.get(row).getFile().getType() == 0) {
            intentToPic(s, row);
        }
    }

    /**
     * Used when PlayerService is already running. Audio reuses the service with the init action
     * instead of the start action and also sends img_file. PDF and image open as in play_file. Any
     * other type, video included, first asks whether to stop the audio.
     */
    private void play_file_whenservicerun(int row, String s) {
        if (listinfo.get(row).getFile().getType() == 2) {

            Intent firstintent = new Intent(context, PlayerService.class);
            firstintent.setAction("garvidor.company.training.component.action.init");
            firstintent.putExtra("idfile", listinfo.get(row).getUuid());
            firstintent.putExtra("course_uuid",model_course.get_uuid());
            firstintent.putExtra("course_img",model_course.get_image_path());
            firstintent.putExtra("img_file", listinfo.get(row).getImagePath());
            firstintent.putExtra("train_img",model_train.get_image_path());
            firstintent.putExtra("time_file", listinfo.get(row).getFile().getTime());
            firstintent.putExtra("size_file", listinfo.get(row).getFile().getSize());
            sharedPreference.setIdClassCurrent(model_course.get_uuid());
            context.startService(firstintent);

            Intent secondintent = Global.playerIsPro() ? new Intent(context, Act_PlayFilePro.class) :
                    new Intent(context, Act_PlayFile.class);
            context.startActivity(secondintent);
        } else if (listinfo.get(row).getFile().getType() == 3) {
            show_pdffile(s, listinfo, row);
        } else if (listinfo.get(row).getFile().getType() == 0) {
            intentToPic(s, row);
        } else {
            dialog_stopservice(row, listinfo.get(row).getFile().getType(), s);
        }
    }

    private void printPdf(String s) {
        // Sends the file at path s to the system print service, in a job named after the app.
        PrintManager printManager = (PrintManager) this.context.getSystemService(Context.PRINT_SERVICE);

        String jobName = context.getString(R.string.app_name) + " Document";

        printManager.print(jobName, new PrintDocumentAdapter() {
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                // A cancelled layout is reported so the framework stops the job. Otherwise the
                // content is declared a document with the default unknown page count, and the
                // layout is reported as changed.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

                    callback.onLayoutFinished(pdi, true);
                }
            }

            public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {

                    // The whole file is copied whatever pages were requested, so ALL_PAGES is
                    // reported back.
                    input = new FileInputStream(s);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    // Copies 1 KB per pass; read returns -1 at end of file, which ends the loop.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    callback.onWriteFailed(ee.getMessage());
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // Both streams are closed even after a failed write, each only if it was
                    // opened.
                    try {
                        if (input != null)
                            input.close();
                        if (output != null)
                            output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }

    private void setConfigs() {
        // If loading fails, the error is only printed and configs keeps its earlier value, which
        // is null on the first call from the constructor.
        try {
            configs = Splash.GetConfigs(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers two ways to read a downloaded PDF: an external reader, or decryption into the in-app
     * PDF screen.
     */
    private void showDialogPdfReader(final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_pdfreader, null);

        // The external reader gets the key number and decryptedLink as set by show_pdffile, and
        // the view is reported first.
        view.findViewById(R.id.tvExternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeFileService.reqWatchPdf(listinfo.get(position).getUuid());
                Global.openWithExternalPdfReaderGarvidor(listinfo.get(position).getFile().getKeyNumber(), decryptedLink, context);
            }
        });
        // The external option is removed when Global.cafebazaar equals product. The literal comes
        // first, so a null flag simply compares false.
        if ("product".equals(Global.cafebazaar))
            view.findViewById(R.id.tvExternal).setVisibility(View.GONE);

        view.findViewById(R.id.tvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeFileService.reqWatchPdf(listinfo.get(position).getUuid());
                // Any running task is cancelled before a new one takes over the shared fields.
                if (downloadTask != null)
                    downloadTask.cancel(true);
                // Mode 0 with the PDF type makes DownloadFileAsync decrypt into the in-app PDF
                // file and then open the PDF screen.
                displayMode = 0;
                fileType = TYPE_DECRYPT.PDF.getValue();
                downloadTask =
                        new DownloadFileAsync(
                                listinfo.get(position).getFile().getKeyNumber());
                downloadTask.execute("");
            }
        });

        // The sheet is kept in the field so a finished save can dismiss it.
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    private void show_pdffile(String File_Name, List<Obj_Data> obj_data, int row) {
        // Both fields must be set before the sheet shows, because its buttons and
        // DownloadFileAsync read them later.
        decryptedLink = File_Name;
        baseFileName = obj_data.get(row).getTitle();
        showDialogPdfReader(row);
    }

    /**
     * Login prompt, shown when an action needs an account.
     */
    private void showdialog() {

        // The ok handler is a listener object with code 2, and the cancel handler only dismisses.
        // It dismisses through the field, so the field must still hold this dialog when the tap
        // arrives.
        Dialog_CustomeInst = new Dialog_Custom(context, new CancelDialogListener(this,2), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogCustomeInst(Adapter_List_File_New.this).dismiss();
            }
        });

        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    private void showdialogBuy() {

        // Ok dismisses and calls listener.Payment with isActivePrice, which tells the host whether
        // the course is sold as a package; cancel only dismisses.
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogCustomeInst(Adapter_List_File_New.this).dismiss();

                getListener(Adapter_List_File_New.this).Payment(getIsActivePrice(Adapter_List_File_New.this));

            }

        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogCustomeInst(Adapter_List_File_New.this).dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("خرید");
        Dialog_CustomeInst.setMessag("برای استفاده از درس ها ابتدا باید خریداری کنید");
        Dialog_CustomeInst.setOkText("مایل به خریدم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    private void showdialog_delete(final int row, final String title) {
        // The link is decrypted before the dialog is built, so the confirm listener can delete the
        // file and its record. That listener holds the link, row, title and code 2. A failed
        // decryption leaves the link empty.
        String link = "";
        try {
            link = decrypte_link(listinfo.get(row).getFile().getPath(), listinfo.get(row).getFile().getKeyNumber());
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (NoSuchPaddingException ex) {
            ex.printStackTrace();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (InvalidAlgorithmParameterException ex) {
            ex.printStackTrace();
        } catch (InvalidKeyException ex) {
            ex.printStackTrace();
        } catch (BadPaddingException ex) {
            ex.printStackTrace();
        } catch (IllegalBlockSizeException ex) {
            ex.printStackTrace();
        }

        Dialog_CustomeInst = new Dialog_Custom(context, new FileActionClickListener(this, link, row, title, 2),
                new CancelDialogListener(this,1));

        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    public void cancel_asyntask() {
        // cancel(true) may interrupt the worker thread, and doInBackground's loop also stops on
        // isCancelled. After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so no
        // toast or PDF screen follows.
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    /**
     * Tells reqFreeFile whether a request came from online play or from a download.
     */
    public enum TYPE_FREE_FILE {
        PLAY_ONLINE,
        DOWNLOAD
    }

    /**
     * Turns an encrypted, Base64-coded path into link text in four steps: Base64 decode, AES-CBC
     * decrypt with the item's key, trim trailing bytes, decode as UTF-8.
     */
    public String decrypte_link(String txt, int key_number) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Base64 text is ASCII, so getBytes with the platform charset leaves it unchanged. Flag 0
        // passed to Base64.decode selects the default variant.
        byte[] txt_to_decrypte = txt.getBytes();


        // Global.getkt maps the item's key number to the key text. Its bytes must be 16, 24 or 32
        // long for AES, or init throws InvalidKeyException.
        String key = Global.getkt(key_number);


        byte[] kb = key.getBytes();

        // The IV is a fixed 16-character string, matching the 16-byte block that AES-CBC needs.
        IvParameterSpec ivspec = new IvParameterSpec("0000000000000000".getBytes());

        SecretKeySpec sks = new SecretKeySpec(kb, "AES");
        Cipher cp = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cp.init(Cipher.DECRYPT_MODE, sks, ivspec);
        // doFinal strips the PKCS5 padding and throws when the key or text is wrong. Most callers
        // catch the error and continue with an empty link; onSaveCopyClick stops instead.
        byte[] plainText = cp.doFinal(Base64.decode(txt_to_decrypte, 0));
        // drop as many trailing bytes as there are zero bytes in the result
        int countpadding = 0;
        // For example, the bytes a, b, 0, 0 give a count of 2, so 4 - 2 = 2 bytes remain and the
        // result is ab.
        if (plainText.length > 0) {
            for (int i = plainText.length - 1; i >= 0; i--) {
                if (plainText[i] == (byte) 0) {
                    countpadding++;
                }
            }
            if (countpadding > 0) {
                byte[] finalplain = new byte[plainText.length - countpadding];
                System.arraycopy(plainText, 0, finalplain, 0, plainText.length - countpadding);
                plainText = finalplain;
            }
        }


        return new String(plainText, "UTF-8");
    }

    /**
     * Returns the live list, so a caller's changes show after a notify.
     */
    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Chooses the row kind from file type, login state, price code and the copy on the device. For
     * signed-in free rows it decrypts the path and checks the disk on each call.
     */
    @Override
    public int getItemViewType(int position) {

        // Link types 4 and 5 are checked first, so such a row never becomes a lock or buy row,
        // whatever its price.
        if (listinfo.get(position).getFile().getType() == 4) {
            return 4;
        } else if (listinfo.get(position).getFile().getType() == 5) {
            return 5;
        } else if ((sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2"))   //free video for registered users
                    || (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")))
                {
                    // Prices are text codes: 0 is free and -2 is free for registered users. For a
                    // signed-in user these rows need the decryption and file lookup below to
                    // choose between downloaded and downloadable.
                    String file_to_open = "";
                    try {
                        file_to_open = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }

                    File file = Global.getProviderFindFile(context).getFileByType(Global.namefileEncrtput(file_to_open) , listinfo.get(position).getFile().getType());
                    // Downloaded means status 2 in memory, or a file of exactly
                    // Global.getFileBytes bytes. A partial file with fewer bytes keeps the row at
                    // 2, so it can be downloaded again.
                    if (listinfo.get(position).getStatus()==2 || (file != null && file.exists() && file.length() == Global.getFileBytes(listinfo.get(position)))) {
                        return 3;
                    } else {
                        return 2;
                    }
                } else if (listinfo.get(position).getPrice().equals("-1") || //not buyed and not free video
                    listinfo.get(position).getPrice().equals("-3") ||
                    listinfo.get(position).getPrice().equals("-4") ||
                    listinfo.get(position).getPrice().equals("-5") ||
                    configs.get(2).getType()==3 && configs.get(2).getStatus()==0
                    ) {
            // Codes -1, -3, -4 and -5 lock a row. So does config entry 2 with type 3 and status 0
            // for any other price, which even turns signed-out free rows into lock rows. && binds
            // tighter than ||, so the config test is one clause.
            return 1;
        } else if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2")) {
            // Reached only when signed out: free or registered rows still show as download rows.
            return 2;
        } else {
            // Any other price text, such as an amount, makes a buy row. For example, 150000 gives
            // 0 unless config entry 2 locks it.
            return 0;
        }
    }
    /**
     * Handles a tap on a free or registered row. It plays the file when it is complete on the
     * device, otherwise queues it and opens the download list; other prices get the purchase
     * prompt.
     */
    public void insertFile(final List<Obj_Data> list, int position) {
        String file_to_down = "";
        if (list.get(position).getPrice().equals("0") || list.get(position).getPrice().equals("-2")) {
            try {
                file_to_down = decrypte_link(list.get(position).getFile().getPath(), list.get(position).getFile().getKeyNumber());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            File file = Global.getProviderFindFile(context).getFileByType(Global.namefileEncrtput(file_to_down) , list.get(position).getFile().getType());
            // Same completeness test as getItemViewType, but without the status check: only a file
            // whose length equals Global.getFileBytes counts.
            if (file != null && file.exists() && file.length() == Global.getFileBytes(list.get(position))) //file exists...
            {
                dbAdapter.open();
                int id_file = dbAdapter.getIdFileMediaByLink(file_to_down);
                dbAdapter.close();
                // A complete file without a record gets a status 2 record carrying the item,
                // course and training details. When a record already exists, only its watermark
                // flag is refreshed.
                if (id_file == 0) {
                    dbAdapter.open();
                    Obj_File obj_file = new Obj_File();
                    obj_file.setName(list.get(position).getTitle());
                    obj_file.setStatus(2);
                    obj_file.setToken(file_to_down);
                    obj_file.setImg(list.get(position).getImagePath());
                    obj_file.setName_course(model_course.get_title());
                    obj_file.setName_train(model_train.get_title());
                    obj_file.setId_course(model_course.get_uuid());
                    obj_file.setSize(list.get(position).getFile().getSize());
                    obj_file.setTime(list.get(position).getFile().getTime());
                    obj_file.setType(list.get(position).getFile().getType());
                    obj_file.setId(list.get(position).getUuid());
                    obj_file.setSort(list.get(position).getSort());
                    obj_file.setId_train(model_train.get_uuid());
                    obj_file.setUser_id(sharedPreference.get_uuid());
                    obj_file.setImg_train(model_train.get_image_path());
                    obj_file.setCourse_img(model_course.get_image_path());
                    obj_file.setImg(list.get(position).getImagePath());
                    obj_file.setDescription(list.get(position).getDescription());
                    obj_file.setIs_free(Integer.parseInt(list.get(position).getPrice()));
                    obj_file.setWatermarkable(list.get(position).getFile().getWatermarkable());
                    obj_file.setKeyNumber(list.get(position).getFile().getKeyNumber());
                    dbAdapter.INSERT_Files(obj_file);
                    dbAdapter.close();
                    // Status 2 plus notifyDataSetChanged makes the row rebind as a downloaded row.
                    list.get(position).setStatus(2);

                    this.notifyDataSetChanged();
                } else {
                    dbAdapter.open();
                    dbAdapter.UPDATE_FILE(file_to_down, list.get(position).getFile().getWatermarkable());
                    dbAdapter.close();
                }
                // When the audio service is already running, the service-aware path reuses it for
                // audio and asks before playing anything else.
                if (isMyServiceRunning(PlayerService.class)) {

                    play_file_whenservicerun(position, file_to_down);
                } else {
                    play_file(position, file_to_down);
                }
            } else {
                if(list.get(position).isCheckFreeFile() && Global._isDoFreeFileServiceForItems) {
                    freeFileService.reqFreeFile(list.get(position).getUuid(), file_to_down, position, holderPayedOrFree, TYPE_FREE_FILE.DOWNLOAD,"");
                }
                // The queued record and status are written before the refresh, so the row rebinds
                // with the queued label.
                setStatus(position, file_to_down);
                this.notifyDataSetChanged();
                // The download list opens with the file's uuid as id_file.
                Intent intent = new Intent(context, Act_ListDownload.class);
                intent.putExtra("id_file", list.get(position).getUuid());
                context.startActivity(intent);
            }
        } else {
            showdialogBuy();
        }
    }

    /**
     * Fills a holder by its class. Each branch sets labels, tags, thumbnail and listeners again,
     * because holders are recycled between rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Lock rows show the type, tags, image, title and size with the price hidden; taps use
        // listener codes 0 and 6.
        if (holder instanceof ViewHolderLock) {
            ViewHolderLock holder1 = (ViewHolderLock) holder;
            // Type labels: 1 video, 2 audio, 0 image, and any other value PDF.
            if (listinfo.get(position).getFile().getType() == 1) {//video
                holder1.tv_type_file.setText(R.string.video_type);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));


            } else if (listinfo.get(position).getFile().getType() == 2) {//audio
                holder1.tv_type_file.setText(R.string.voice);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));

            } else if (listinfo.get(position).getFile().getType() == 0) {//image
                holder1.tv_type_file.setText(R.string.image);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));

            } else {//docs
                holder1.tv_type_file.setText(R.string.pdf);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));
            }
            holder1.tvPrice.setVisibility(View.GONE);


            if (listinfo.get(position).getTags().size() > 0) {
                holder1.rvList.setVisibility(View.VISIBLE);
                holder1.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);

            }

            // Each bind builds a new tag adapter and a list copied from the item's tags, shown in
            // a one-row horizontal right-to-left grid.
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            holder1.rvList.setHasFixedSize(true);
            holder1.rvList.setNestedScrollingEnabled(true);
            holder1.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int k = 0; k < listinfo.get(position).getTags().size(); k++) {
                carets.add(listinfo.get(position).getTags().get(k));
            }

            adapter_carets.setData(carets);
            holder1.rvList.setAdapter(adapter_carets);
            ViewGroup.LayoutParams params = holder1.ivFile.getLayoutParams();
            // The image gets a third and a quarter of the value from Global.getSizeScreen; a value
            // of 1080 gives 360 by 270 after integer division.
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            holder1.ivFile.setLayoutParams(params);

            // Thumbnails load from the stored file URL plus the item's image path. They are cached
            // on disk in both source and transformed form, with 20-pixel rounded corners.
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20)).into(holder1.ivFile);
            // Selecting the title lets a marquee-ellipsized TextView scroll.
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            holder1.tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondery));
            // Size text is shown only when the item has one. Global.getFileBytes gives the byte
            // count and Global.getFileSize formats it.
            if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                holder1.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(Global.getFileBytes(listinfo.get(position)))).toString());

            }
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 0));
            holder1.tv_download.setOnClickListener(new ItemClickListener(this, position, 6));


            // Config entry 0 with type 1 and status 0 hides the tag strip, overriding the
            // tag-count check above.
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderPayedOrFree) {
            // Kept in the field because reqFreeFile later needs a free-or-registered holder; it
            // ends up holding the last such row bound.
            holderPayedOrFree = (ViewHolderPayedOrFree) holder;
            // Percent -1 means there is no progress to show. Otherwise the bar and text show it;
            // for example, 40 shows as 40%.
            if (listinfo.get(position).getPercent() == -1) {
                holderPayedOrFree.ll_present.setVisibility(View.GONE);
            } else {
                holderPayedOrFree.ll_present.setVisibility(View.VISIBLE);
                holderPayedOrFree.tv_present.setText(listinfo.get(position).getPercent() + "%");
                holderPayedOrFree.progressbar.setProgress(listinfo.get(position).getPercent());
            }

            // Spinner states are read from the item's flags, so a recycled holder shows the state
            // of the item it is now bound to.
            isLoadingOnline(holderPayedOrFree.tv_online, holderPayedOrFree.pb_waiting_online, listinfo.get(position));

            isLoadingDownload(holderPayedOrFree.tv_download, holderPayedOrFree.pb_waiting, listinfo.get(position));


            // Only prices 0 and -2 set this label; no other code reaches this holder type.
            if (listinfo.get(position).getPrice().equals("0")) {
                holderPayedOrFree.tvPrice.setText("رایگان");
            } else if (listinfo.get(position).getPrice().equals("-2")) {
                holderPayedOrFree.tvPrice.setText("ثبت نام شده");
            }
            if (listinfo.get(position).getFile().getType() == 1) {
                holderPayedOrFree.tv_type_file.setText(R.string.video_type);
                holderPayedOrFree.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));


            } else if (listinfo.get(position).getFile().getType() == 2) {
                holderPayedOrFree.tv_type_file.setText(R.string.voice);
                holderPayedOrFree.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));

            } else if (listinfo.get(position).getFile().getType() == 0) {
                holderPayedOrFree.tv_type_file.setText(R.string.image);
                holderPayedOrFree.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));

            } else {
                holderPayedOrFree.tv_type_file.setText(R.string.pdf);
                holderPayedOrFree.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));

            }

            if (listinfo.get(position).getTags().size() > 0) {
                holderPayedOrFree.rvList.setVisibility(View.VISIBLE);
                holderPayedOrFree.viewMiddle.setVisibility(View.VISIBLE);


            } else {
                holderPayedOrFree.rvList.setVisibility(View.GONE);
                holderPayedOrFree.viewMiddle.setVisibility(View.GONE);

            }
            // The online button shows only for video and audio. Config entry 23 with type 24 and
            // status 0 hides it for all rows.
            if ((configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0) || (listinfo.get(position).getFile().getType() != 1 && listinfo.get(position).getFile().getType() != 2)) {//disable
                holderPayedOrFree.rl_online.setVisibility(View.GONE);
            } else {
                holderPayedOrFree.rl_online.setVisibility(View.VISIBLE);
            }

            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            holderPayedOrFree.rvList.setHasFixedSize(true);
            holderPayedOrFree.rvList.setNestedScrollingEnabled(true);
            holderPayedOrFree.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int k = 0; k < listinfo.get(position).getTags().size(); k++) {
                carets.add(listinfo.get(position).getTags().get(k));
            }

            adapter_carets.setData(carets);
            holderPayedOrFree.rvList.setAdapter(adapter_carets);
            ViewGroup.LayoutParams params = holderPayedOrFree.ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            holderPayedOrFree.ivFile.setLayoutParams(params);

            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20)).into(holderPayedOrFree.ivFile);
            holderPayedOrFree.tvTitle.setSelected(true);
            holderPayedOrFree.tvTitle.setText(listinfo.get(position).getTitle());
            holderPayedOrFree.tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondery));
            if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                holderPayedOrFree.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(Global.getFileBytes(listinfo.get(position)))).toString());

            }
            setStatusDownload(position, holderPayedOrFree);
            // Online play uses listener code 7. The row and download button use holder listeners,
            // codes 0 and 1, that also carry this holder.
            holderPayedOrFree.tv_online.setOnClickListener(new ItemClickListener(this, position, 7));
            holderPayedOrFree.rlItem.setOnClickListener(new HolderItemClickListener(this, position, holder, 0));
            holderPayedOrFree.tv_download.setOnClickListener(new HolderItemClickListener(this, position, holder, 1));

            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holderPayedOrFree.rvList.setVisibility(View.GONE);
                holderPayedOrFree.viewMiddle.setVisibility(View.GONE);
            }


        } else if (holder instanceof ViewHolderDownloaded) {
            ViewHolderDownloaded holder1 = (ViewHolderDownloaded) holder;
            if (listinfo.get(position).getPercent() == -1) {
                holder1.ll_present.setVisibility(View.GONE);
            } else {
                holder1.ll_present.setVisibility(View.VISIBLE);
                holder1.tv_present.setText(listinfo.get(position).getPercent() + "%");
                holder1.progressbar.setProgress(listinfo.get(position).getPercent());
            }
            isLoadingOnline(holder1.tv_online, holder1.pb_waiting_online, listinfo.get(position));
            // Bookmark 1 shows the red heart; any other value shows the gray one.
            if (listinfo.get(position).getBookmark() == 1) {
                holder1.ivFav.setImageResource(R.drawable.ic_fav_red_24dp);
            } else {
                holder1.ivFav.setImageResource(R.drawable.ic_fav_gray_24dp);
            }


            if (listinfo.get(position).getTags().size() > 0) {
                holder1.rvList.setVisibility(View.VISIBLE);
                holder1.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
            // The save-copy button shows only for downloadable files.
            if (listinfo.get(position).getFile().getDownloadable() == 0) {
                holder1.fl_save.setVisibility(View.GONE);
            } else {
                holder1.fl_save.setVisibility(View.VISIBLE);
            }
            if ((configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0) || (listinfo.get(position).getFile().getType() != 1 && listinfo.get(position).getFile().getType() != 2)) {//disable
                holder1.rl_online.setVisibility(View.GONE);
            } else {
                holder1.rl_online.setVisibility(View.VISIBLE);
            }
            if (listinfo.get(position).getFile().getType() == 1) {
                holder1.tv_type_file.setText(R.string.video_type);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));


            } else if (listinfo.get(position).getFile().getType() == 2) {
                holder1.tv_type_file.setText(R.string.voice);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));

            } else if (listinfo.get(position).getFile().getType() == 0) {
                holder1.tv_type_file.setText(R.string.image);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));

            } else {
                holder1.tv_type_file.setText(R.string.pdf);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));

            }
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            holder1.rvList.setHasFixedSize(true);
            holder1.rvList.setNestedScrollingEnabled(true);
            holder1.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int k = 0; k < listinfo.get(position).getTags().size(); k++) {
                carets.add(listinfo.get(position).getTags().get(k));
            }

            adapter_carets.setData(carets);
            holder1.rvList.setAdapter(adapter_carets);
            ViewGroup.LayoutParams params = holder1.ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            holder1.ivFile.setLayoutParams(params);

            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20)).into(holder1.ivFile);
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            // A downloaded holder always reads play.
            setStatusDownload(position, holder1);

            String token = "";
            // Only signed-in free or registered rows recheck the device; others show the size
            // text. && binds tighter than ||, so this means signed in with -2, or signed in with
            // 0.
            if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") || sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {
                try {
                    token = decrypte_link(listinfo.get(position).getFile().getPath(), listinfo.get(position).getFile().getKeyNumber());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }

                File file = Global.getProviderFindFile(context).getFileByType(Global.namefileEncrtput(token),listinfo.get(position).getFile().getType());
                // Binding also writes the record: a complete file with no record under its link
                // gets one with status 2, and the item's status is set to match.
                if (listinfo.get(position).getStatus() == 2 || (file != null && file.exists() && file.length() == Global.getFileBytes(listinfo.get(position)))) {// downloaded
                    dbAdapter.open();
                    int num = dbAdapter.getIdFileMediaByLink(token);
                    dbAdapter.close();
                    if (num == 0) {
                        dbAdapter.open();
                        Obj_File obj_file = new Obj_File();
                        obj_file.setName(listinfo.get(position).getTitle());
                        obj_file.setStatus(2);
                        obj_file.setToken(token);
                        obj_file.setImg(listinfo.get(position).getImagePath());
                        obj_file.setName_course(model_course.get_title());
                        obj_file.setName_train(model_train.get_title());
                        obj_file.setId_course(model_course.get_uuid());
                        obj_file.setSize(listinfo.get(position).getFile().getSize());
                        obj_file.setTime(listinfo.get(position).getFile().getTime());
                        obj_file.setType(listinfo.get(position).getFile().getType());
                        obj_file.setId(listinfo.get(position).getUuid());
                        obj_file.setId_train(model_train.get_uuid());
                        obj_file.setImg_train(model_train.get_image_path());
                        obj_file.setSort(listinfo.get(position).getSort());
                        obj_file.setCourse_img(model_course.get_image_path());
                        obj_file.setImg(listinfo.get(position).getImagePath());
                        obj_file.setUser_id(sharedPreference.get_uuid());
                        obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                        obj_file.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                        obj_file.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                        dbAdapter.INSERT_Files(obj_file);// insert if not exists
                        dbAdapter.close();
                        listinfo.get(position).setStatus(2);
                    }

                    // The time view becomes a bold label in the app font, coloured blue, with its
                    // icon removed.
                    holder1.tvTime.setText("دانلود شده");
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), Global.font);
                    holder1.tvTime.setTypeface(typeface, Typeface.BOLD);
                    holder1.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder1.tvTime.setTextColor(ContextCompat.getColor(context, R.color.blue_34bedb));
                }
            } else {
                holder1.tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondery));
                if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                    holder1.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(Global.getFileBytes(listinfo.get(position)))).toString());

                }
            }

            // Save copy, online play, row and play taps use listener codes 8, 9, 10 and 11. The
            // heart uses a holder listener with code 3, and delete uses code 1.
            holder1.fl_save.setOnClickListener(new ItemClickListener(this, position, 8));
            holder1.tv_online.setOnClickListener(new ItemClickListener(this, position, 9));
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 10));
            holder1.tv_download.setOnClickListener(new ItemClickListener(this, position, 11));
            if (!Active_favFile) {
                holder1.ivFav.setVisibility(View.GONE);
            }
            holder1.ivFav.setOnClickListener(new HolderClickListener(this, position, holder1, 3));
            holder1.ivDelete.setOnClickListener(new ItemClickListener(this, position, 1));

            // Config entry 3 with type 4 and status 0 hides the favourite area and returns at
            // once, which also skips the config entry 0 tag check below.
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                holder1.rlFav.setVisibility(View.GONE);
                return;

            }

            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderLink) {
            // Link rows repeat the downloaded row's handling of progress, heart, save and online
            // button, and add labels for type 4 and type 5 items.
            ViewHolderLink holder1 = (ViewHolderLink) holder;
            if (listinfo.get(position).getPercent() == -1) {
                holder1.ll_present.setVisibility(View.GONE);
            } else {
                holder1.ll_present.setVisibility(View.VISIBLE);
                holder1.tv_present.setText(listinfo.get(position).getPercent() + "%");
                holder1.progressbar.setProgress(listinfo.get(position).getPercent());
            }
            if (listinfo.get(position).getBookmark() == 1)
                holder1.ivFav.setImageResource(R.drawable.ic_fav_red_24dp);
            else {
                holder1.ivFav.setImageResource(R.drawable.ic_fav_gray_24dp);
            }


            if (listinfo.get(position).getTags().size() > 0) {
                holder1.rvList.setVisibility(View.VISIBLE);
                holder1.viewMiddle.setVisibility(View.VISIBLE);
            } else {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
            if (listinfo.get(position).getFile().getDownloadable() == 0) {
                holder1.fl_save.setVisibility(View.GONE);
            } else {
                holder1.fl_save.setVisibility(View.VISIBLE);
            }
            if ((configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0) || (listinfo.get(position).getFile().getType() != 1 && listinfo.get(position).getFile().getType() != 2)) {//disable
                holder1.rl_online.setVisibility(View.GONE);
            } else {
                holder1.rl_online.setVisibility(View.VISIBLE);
            }
            if (listinfo.get(position).getFile().getType() == 1) {
                holder1.tv_type_file.setText(R.string.video_type);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));


            } else if (listinfo.get(position).getFile().getType() == 2) {
                holder1.tv_type_file.setText(R.string.voice);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));

            } else if (listinfo.get(position).getFile().getType() == 0) {
                holder1.tv_type_file.setText(R.string.image);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));

            } else if (listinfo.get(position).getFile().getType() == 4) {
                holder1.tv_type_file.setText(R.string.link);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_link_file));
            } else if (listinfo.get(position).getFile().getType() == 5) {
                holder1.tv_type_file.setText(R.string.zip);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_link_file));
            } else {
                holder1.tv_type_file.setText(R.string.pdf);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));

            }
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            holder1.rvList.setHasFixedSize(true);
            holder1.rvList.setNestedScrollingEnabled(true);
            holder1.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int k = 0; k < listinfo.get(position).getTags().size(); k++) {
                carets.add(listinfo.get(position).getTags().get(k));
            }

            adapter_carets.setData(carets);
            holder1.rvList.setAdapter(adapter_carets);
            ViewGroup.LayoutParams params = holder1.ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            holder1.ivFile.setLayoutParams(params);

            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20)).into(holder1.ivFile);
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            holder1.tvTime.setTextColor(context.getResources().getColor(R.color.text_secondery));
            // When present, the description goes into the time view as rich text instead of a
            // size.
            if (listinfo.get(position).getDescription() != null) {
                holder1.tvTime.setRichText(listinfo.get(position).getDescription(), context);
            }
            // Save, row and description taps use listener codes 2, 3 and 4, and the heart uses a
            // holder listener with code 2.
            holder1.fl_save.setOnClickListener(new ItemClickListener(this, position, 2));
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 3));
            holder1.tvTime.setOnClickListener(new ItemClickListener(this, position, 4));
            if (!Active_favFile) {
                holder1.ivFav.setVisibility(View.GONE);
            }

            holder1.ivFav.setOnClickListener(new HolderClickListener(this, position, holder1, 2));

            // Same early return as for downloaded rows, skipping the tag check below.
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                holder1.rlFav.setVisibility(View.GONE);
                return;

            }

            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }

        }else {
            ViewHolderBuy holder1 = (ViewHolderBuy) holder;


            // The price passes through GetMoneyFormat and replaceEngToArb and is followed by fixed
            // currency text.
            holder1.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
            // The earlier price is shown struck through only when its text is longer than one
            // character, so a single digit or an empty value hides it.
            if (listinfo.get(position).getEx_price() != null && listinfo.get(position).getEx_price().length() > 1) {
                holder1.tv_display_price.setVisibility(View.VISIBLE);
                holder1.tv_display_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                holder1.tv_display_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getEx_price())) + " تومان");

            } else {
                holder1.tv_display_price.setVisibility(View.GONE);
            }

            if (listinfo.get(position).getFile().getType() == 1) {
                holder1.tv_type_file.setText(R.string.video_type);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_video_file));


            } else if (listinfo.get(position).getFile().getType() == 2) {
                holder1.tv_type_file.setText(R.string.voice);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice_file));

            } else if (listinfo.get(position).getFile().getType() == 0) {
                holder1.tv_type_file.setText(R.string.image);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_image_file));

            } else {
                holder1.tv_type_file.setText(R.string.pdf);
                holder1.tv_type_file.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pdf_file));

            }

            if (listinfo.get(position).getTags().size() > 0) {
                holder1.rvList.setVisibility(View.VISIBLE);
                holder1.viewMiddle.setVisibility(View.VISIBLE);

            } else {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);


            }
            adapter_carets = new Adapter_Carets(context, "file");
            carets = new ArrayList<>();
            holder1.rvList.setHasFixedSize(true);
            holder1.rvList.setNestedScrollingEnabled(true);
            holder1.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            for (int k = 0; k < listinfo.get(position).getTags().size(); k++) {
                carets.add(listinfo.get(position).getTags().get(k));
            }

            adapter_carets.setData(carets);
            holder1.rvList.setAdapter(adapter_carets);
            ViewGroup.LayoutParams params = holder1.ivFile.getLayoutParams();
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            holder1.ivFile.setLayoutParams(params);

            Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(20)).into(holder1.ivFile);
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            holder1.tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_secondery));
            if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                holder1.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(Global.getFileBytes(listinfo.get(position)))).toString());

            }
            // The buy button sells this single file. Signed-in users get wallet or online payment
            // screens with the file uuid, course uuid, price and type_param file; others get the
            // login prompt.
            holder1.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSharedPreference(Adapter_List_File_New.this).isLoggedIn()) {
                        Intent intent = new Intent(getContext(Adapter_List_File_New.this), Dialog_Codeoffe_wallet.class);
                        intent.putExtra("uuid_value", listinfo.get(position).getUuid());
                        intent.putExtra("product_uuid", getModelCourse(Adapter_List_File_New.this).get_uuid());
                        intent.putExtra("price", listinfo.get(position).getPrice());
                        intent.putExtra("type_param", "file");
                        // With Global.cafebazaar equal to product, the wallet intent goes straight
                        // to Global.goToWalletPayDialog; otherwise a sheet offers the choice.
                        if ("product".equals(Global.cafebazaar)) {
                            Global.goToWalletPayDialog(getContext(Adapter_List_File_New.this), intent);
                        } else {
                            View bottomSheetDialogView = LayoutInflater.from(getContext(Adapter_List_File_New.this)).inflate(R.layout.bottomsheetpayment, null);
                            // The wallet option and its divider are made visible unless
                            // isNotShowBuyBag is set.
                            if (!getSharedPreference(Adapter_List_File_New.this).isNotShowBuyBag()) {
                                bottomSheetDialogView.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
                                bottomSheetDialogView.findViewById(R.id.view).setVisibility(View.VISIBLE);

                            }
                            bottomSheetDialogView.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A fresh wallet intent is built here; the outer one is only
                                    // used in the Global.goToWalletPayDialog branch.
                                    Intent intent = new Intent(getContext(Adapter_List_File_New.this), Dialog_Codeoffe_wallet.class);
                                    intent.putExtra("uuid_value", listinfo.get(position).getUuid());
                                    intent.putExtra("product_uuid", getModelCourse(Adapter_List_File_New.this).get_uuid());
                                    intent.putExtra("price", listinfo.get(position).getPrice());
                                    intent.putExtra("type_param", "file");
                                    getContext(Adapter_List_File_New.this).startActivity(intent);


                                }
                            });
                            bottomSheetDialogView.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Online payment goes to Dialog_Codeoff with the same extras.
                                    Intent intent = new Intent(getContext(Adapter_List_File_New.this), Dialog_Codeoff.class);
                                    intent.putExtra("uuid_value", listinfo.get(position).getUuid());
                                    intent.putExtra("price", listinfo.get(position).getPrice());
                                    intent.putExtra("product_uuid", getModelCourse(Adapter_List_File_New.this).get_uuid());
                                    intent.putExtra("type_param", "file");
                                    getContext(Adapter_List_File_New.this).startActivity(intent);


                                }
                            });
                            // The sheet is stored in the adapter's field, replacing any earlier
                            // one, so a later save can dismiss it.
                            setBottomSheetDialog(Adapter_List_File_New.this, new BottomSheetDialog(getContext(Adapter_List_File_New.this)));
                            getBottomSheetDialog(Adapter_List_File_New.this).setContentView(bottomSheetDialogView);
                            getBottomSheetDialog(Adapter_List_File_New.this).show();
                        }


                    } else {
                        triggerShowdialog(Adapter_List_File_New.this);
                    }

                }
            });

            // Row taps use listener code 5.
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 5));


            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Host callbacks for views and free-file use. Images and PDFs report their file uuid when
     * opened. reqFreeFile gets the decrypted link, position, holder, origin and path type, which
     * is empty for downloads.
     */
    public interface IFreeFileService{
        void reqWatchImage(String file_uuid);
        void reqWatchPdf(String file_uuid);
        void reqFreeFile(String file_uuid, String link, int position, ViewHolderPayedOrFree holder, TYPE_FREE_FILE type_free_file, String path_type);
    }

    /**
     * Decrypts a downloaded encrypted file on a background thread, with progress in a dialog. The
     * source, name and destination come from the adapter's decryptedLink, baseFileName, fileType
     * and displayMode as they are when doInBackground reads them.
     */
    public class DownloadFileAsync extends AsyncTask<Object ,String, String> {
        /**
         * Key number passed to Global.getkt to get the content key.
         */
        public int index;

        public DownloadFileAsync(int index) {
            this.index = index;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // A new progress dialog per run, scaled 0 to 100 to match the percent from
            // doInBackground. Its negative button cancels the task.
            Adapter_List_File_New.setProgressDialog(Adapter_List_File_New.this,
                    new ProgressDialog(Adapter_List_File_New.getContext(Adapter_List_File_New.this)));
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setMessage("در حال آماده سازی فایل ...");
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setMax(100);
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setCancelable(true);

            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel_asyntask();
                }
            });

            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).show();
        }


        /**
         * Set only after a run that throws nothing, and non-null only when the media store created
         * the output.
         */
        private Uri savedUri;

        /**
         * Decrypts the downloaded file: for display (displayMode 0) into the in-app PDF file, else
         * into Downloads, through the media store from API 29. Publishes the percent done.
         */
        @Override
        protected String doInBackground(Object... params) {
            Context context = Adapter_List_File_New.getContext(Adapter_List_File_New.this);
            // The encrypted source is found with the same name-and-type lookup the download check
            // uses.
            File source = Global.getProviderFindFile(context).getFileByType(Global.namefileEncrtput(decryptedLink), fileType);
            // For example, fileType equal to TYPE_DECRYPT.VOICE gives .mp3; any type other than
            // PDF, video or voice gives .jpeg.
            String extension = fileType == TYPE_DECRYPT.PDF.getValue() ? ".pdf" : fileType == TYPE_DECRYPT.VIDEO.getValue() ? ".mp4"
                    : fileType == TYPE_DECRYPT.VOICE.getValue() ? ".mp3" : ".jpeg";
            Uri uri = null;
            try {
                // Same cipher, key lookup and IV as decrypte_link, applied here to the file
                // content.
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Global.getkt(index).getBytes(), "AES"),
                        new IvParameterSpec("0000000000000000".getBytes()));
                OutputStream output;
                if (displayMode == 0) {
                    // Viewing always writes the same in-app file, so each PDF view overwrites the
                    // previous one.
                    output = new FileOutputStream(Global.getProviderFindFile(context).getLocalDirFilePdf() + "/namePdfFile" + ".pdf");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29 the copy goes through MediaStore.Downloads, with the title and
                    // extension as display name.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Downloads.DISPLAY_NAME, baseFileName + extension);
                    uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                    output = context.getContentResolver().openOutputStream(uri);
                } else {
                    // Before API 29 the copy is written straight into the public Downloads folder.
                    output = new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), baseFileName + extension));
                }
                // try-with-resources closes the decrypting input and the output even on failure.
                // CipherInputStream strips the padding at the end of the stream.
                try (InputStream input = new CipherInputStream(new FileInputStream(source), cipher); OutputStream out = output) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int read;
                    // The loop stops at end of stream or once the task is cancelled.
                    while ((read = input.read(buf)) > 0 && !isCancelled()) {
                        out.write(buf, 0, read);
                        done += read;
                        // The long product avoids int overflow; for example, 2,500,000 of
                        // 10,000,000 bytes gives 25. The decrypted length is shorter than the
                        // source by the padding, so the last value can be 99.
                        publishProgress(String.valueOf(done * 100 / source.length()));
                    }
                }
            } catch (IOException | GeneralSecurityException e) {
                e.printStackTrace();
                // On failure savedUri stays null. onPostExecute then shows the error toast for
                // media-store saves, and otherwise decides by whether the expected file exists.
                return null;
            }
            savedUri = uri;
            return null;
        }

        @Override
        public void onProgressUpdate(String[] values) {

            Log.d("ANDRO_ASYNC", values[0]);
            // Values arrive as decimal text from publishProgress and are parsed back for the bar.
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setProgress(Integer.valueOf(values[0]));
        }

        @Override
        public void onPostExecute(String result) {
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).dismiss();

            // A media-store save succeeds when savedUri is set: a toast shows and the stored
            // sheet, if any, is dismissed. With savedUri null this branch falls through to the
            // error toast at the end.
            if (displayMode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                if (savedUri != null){
                    Toast.makeText(Adapter_List_File_New.getContext(Adapter_List_File_New.this), R.string.download, Toast.LENGTH_SHORT).show();
                    if (Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this) == null) return;
                    Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this).dismiss();
                    return;
                }
            }
            else{

                // For viewing, and for saves before API 29, the result is judged by whether the
                // expected file exists, using the same names doInBackground wrote.
                File outputFile = null;
                if (fileType == TYPE_DECRYPT.PDF.getValue()){
                    if (displayMode == 0){
                        outputFile = new File(Global.getProviderFindFile(Adapter_List_File_New.getContext(Adapter_List_File_New.this)).getLocalDirFilePdf() + "/namePdfFile" + ".pdf");
                    }
                    else{
                        outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), baseFileName+".pdf");
                    }
                }
                else if(fileType == TYPE_DECRYPT.VIDEO.getValue()){
                    outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), baseFileName+".mp4");
                }
                else if (fileType == TYPE_DECRYPT.VOICE.getValue()){
                    outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), baseFileName+".mp3");
                }
                else{
                    outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), baseFileName+".jpeg");
                }
                if ( outputFile.exists()) {
                    // Viewing opens Pdfact with the decrypted link as token_file; saving shows the
                    // toast and dismisses the sheet.
                    if (displayMode == 0){
                        Intent intent = new Intent(Adapter_List_File_New.getContext(Adapter_List_File_New.this), Pdfact.class);
                        intent.putExtra("token_file", decryptedLink);
                        Adapter_List_File_New.getContext(Adapter_List_File_New.this).startActivity(intent);
                    }
                    else{
                        Toast.makeText(Adapter_List_File_New.getContext(Adapter_List_File_New.this), R.string.download, Toast.LENGTH_SHORT).show();
                        if (Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this) == null) return;
                        Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this).dismiss();
                    }
                    return;
                }

            }

            Toast.makeText(Adapter_List_File_New.getContext(Adapter_List_File_New.this), "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The views of a file row. Each row kind has its own layout with the views it shows; the
     * others stay null.
     */
    public static class FileHolder extends RecyclerView.ViewHolder {
        public final View rlItem, viewMiddle, ll_present, rl_online, fl_save, rlFav, ivDelete;
        public final ImageView ivFile, ivFav;
        public final TextView tvTitle, tv_type_file, tvPrice, tv_display_price, tv_present, tv_online, tv_download, tvBuy;
        /**
         * Every layout that has a tvTime view must use a RichTextView there, since the
         * findViewById result is cast on assignment.
         */
        public final RichTextView tvTime;
        public final RecyclerView rvList;
        public final ProgressBar progressbar;
        public final AVLoadingIndicatorView pb_waiting_online, pb_waiting, pb_fav;

        /**
         * Every lookup runs for each layout, and any view a layout lacks stays null.
         */
        FileHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rlItem);
            viewMiddle = itemView.findViewById(R.id.viewMiddle);
            ll_present = itemView.findViewById(R.id.ll_present);
            rl_online = itemView.findViewById(R.id.rl_online);
            fl_save = itemView.findViewById(R.id.fl_save);
            rlFav = itemView.findViewById(R.id.rlFav);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivFile = itemView.findViewById(R.id.ivFile);
            ivFav = itemView.findViewById(R.id.ivFav);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tv_type_file = itemView.findViewById(R.id.tv_type_file);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tv_display_price = itemView.findViewById(R.id.tv_display_price);
            tv_present = itemView.findViewById(R.id.tv_present);
            tv_online = itemView.findViewById(R.id.tv_online);
            tv_download = itemView.findViewById(R.id.tv_download);
            tvBuy = itemView.findViewById(R.id.tvBuy);
            tvTime = itemView.findViewById(R.id.tvTime);
            rvList = itemView.findViewById(R.id.rvList);
            progressbar = itemView.findViewById(R.id.progressbar);
            pb_waiting_online = itemView.findViewById(R.id.pb_waiting_online);
            pb_waiting = itemView.findViewById(R.id.pb_waiting);
            pb_fav = itemView.findViewById(R.id.pb_fav);
        }
    }

    /**
     * Row for view type 0 and any unknown type: a priced file with a buy button.
     */
    public static class ViewHolderBuy extends FileHolder {
        ViewHolderBuy(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for view type 1, a locked file.
     */
    public static class ViewHolderLock extends FileHolder {
        ViewHolderLock(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for view type 2, a free or registered file not yet complete on the device.
     */
    public static class ViewHolderPayedOrFree extends FileHolder {
        ViewHolderPayedOrFree(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for view type 3, a file complete on the device.
     */
    public static class ViewHolderDownloaded extends FileHolder {
        ViewHolderDownloaded(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for view types 4 and 5, items of file type 4 or 5.
     */
    public static class ViewHolderLink extends FileHolder {
        ViewHolderLink(View itemView) {
            super(itemView);
        }
    }

    /**
     * String values for the player's type extra; getPath chooses between online and hls.
     */
    public interface TYPE_VIDEO{
         String online = "online",
                hls = "hls",
                channel = "channel",
                encrypt_offline = "offline";
    }



    /**
     * Host callbacks: set_clicked_fav gets the position, the list, the heart view and its spinner;
     * Payment gets the package flag from showdialogBuy.
     */
    public interface OnclickListener{
        void set_clicked_fav(int position, List<Obj_Data> c_course, ImageView imageView, AVLoadingIndicatorView progressBar);
        void Payment(boolean isPackage);
    }
}
