package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.FileActionClickListener;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.utils.TYPE_DECRYPT;

public class Adapter_List_File_New
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DownloadFileAsync downloadTask;
    public int displayMode;
    public String decryptedLink;
    public String baseFileName;
    public String pathType;
    public int fileType;

    private List<Obj_Data> listinfo;
    public IFreeFileService freeFileService;
    private ViewHolderPayedOrFree holderPayedOrFree;
    private Context context;
    private Obj_Model model_train,model_course;
    private List<Obj_Configs> configs;
    private ClsSharedPreference sharedPreference;
    private BottomSheetDialog mBottomSheetDialog;
    private Dialog_Custom Dialog_CustomeInst;


    /**
     * These static helpers forward to the adapter's private handlers and fields, so listener
     * classes outside the adapter can reach them.
     */
    public static void invokeShowdialogDeleteClick(Adapter_List_File_New adapter, String s, int i, String s1, View view) {
        adapter.onShowdialogDeleteClick(s, i, s1, view);
    }

    public static void invokeBindViewHolderClick7(Adapter_List_File_New adapter, int i, View view) {
        adapter.onBindViewHolderClick7(i, view);
    }

    public static void invokeBindViewHolderClick3(Adapter_List_File_New adapter, int i, RecyclerView.ViewHolder holder, View view) {
        adapter.onBindViewHolderClick3(i, holder, view);
    }

    public static void invokeBindViewHolderClick15(Adapter_List_File_New adapter, int i, View view) {
        adapter.onBindViewHolderClick15(i, view);
    }

    public static void invokeBindViewHolderClick13(Adapter_List_File_New adapter, int i, View view) {
        adapter.onBindViewHolderClick13(i, view);
    }

    public static void invokeShowdialogClick(Adapter_List_File_New adapter, View view) {
        adapter.onShowdialogClick(view);
    }

    public static void invokeBindViewHolderClick5(Adapter_List_File_New adapter, int i, View view) {
        adapter.onBindViewHolderClick5(i, view);
    }

    public static void invokeBindViewHolderClick11(Adapter_List_File_New adapter, int i, View view) {
        adapter.onBindViewHolderClick11(i, view);
    }

    public static void invokeBindViewHolderClick0(Adapter_List_File_New adapter, int i, View view) {
        adapter.onBindViewHolderClick0(i, view);
    }

    public static void invokeBindViewHolderClick2(Adapter_List_File_New adapter, int i, View view) {
        adapter.onBindViewHolderClick2(i, view);
    }

    public static ClsSharedPreference getSharedPreference(Adapter_List_File_New adapter) {
        return adapter.sharedPreference;
    }

    public static Context getContext(Adapter_List_File_New adapter) {
        return adapter.context;
    }

    public static List getListinfo(Adapter_List_File_New adapter) {
        return adapter.listinfo;
    }

    public static Obj_Model getModelCourse(Adapter_List_File_New adapter) {
        return adapter.model_course;
    }

    private void playOnlineFile(int position) {
        // Playing needs a signed-in user. Otherwise the login dialog is shown and nothing plays.
        if (sharedPreference.isLoggedIn()) {
            String s1 = "";
            try {
                // If decryption throws, s1 stays empty and the steps below still run with that
                // empty value.
                s1 = decrypte_link(getPath(position), listinfo.get(position).getFile().getKeyNumber());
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

            // The free-file request fires only when the item is flagged and the global switch is
            // on. It is sent before the player starts and does not block it.
            if (listinfo.get(position).isCheckFreeFile() && Global._isDoFreeFileServiceForItems) {
                freeFileService.reqFreeFile(listinfo.get(position).getUuid(), s1, position,
                        holderPayedOrFree, TYPE_FREE_FILE.PLAY_ONLINE, pathType);
            }

            if (listinfo.get(position).getFile().getType() == 1) {
                Intent vs = new Intent(context, Act_VideoPlayer.class);
                // For HLS the decrypted link is passed as is. Every other type gets the base file
                // URL from preferences put in front of it.
                vs.putExtra("file_name",(pathType.equals("hls") ?  "" : sharedPreference.get_file_url()) + s1);
                vs.putExtra("id_file", listinfo.get(position).getUuid());
                vs.putExtra("type", pathType);
                vs.putExtra("favVisibility", false);
                vs.putExtra("watermarkable", listinfo.get(position).getFile().getWatermarkable());
                context.startActivity(vs);
            } else if (listinfo.get(position).getFile().getType() == 2) {
                Intent it_player = new Intent(context, Dialog_Play_Voice.class);
                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + s1);
                context.startActivity(it_player);
            }
        } else
            showdialog();
    }

    private void openLink(int position) {
        // Type 4 hands the link's action type, target and value to the main router. Type 5
        // decrypts the path and opens it in a browser. Other types do nothing.
        if (sharedPreference.isLoggedIn()) {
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
                Global.openBrowser(context, sharedPreference.get_file_url() + s);
            }
        } else
            showdialog();
    }

    private void play_file(int row, String s) {

        // Type codes used here: 2 is audio played through PlayerService, 1 is video, 3 is PDF and
        // 0 is a picture. Any other type is ignored.
        if (listinfo.get(row).getFile().getType() == 2) {

            Intent firstintent = new Intent(context, PlayerService.class);
            firstintent.setAction("garvidor.company.training.component.action.startservicep");
            firstintent.putExtra("idfile", listinfo.get(row).getUuid());
            firstintent.putExtra("course_uuid",model_course.get_uuid());
            firstintent.putExtra("course_img",model_course.get_image_path());
            firstintent.putExtra("train_img",model_train.get_image_path());
            firstintent.putExtra("time_file", listinfo.get(row).getFile().getTime());
            firstintent.putExtra("size_file", listinfo.get(row).getFile().getSize());
            // The current class id is saved before the service starts, so the service and player
            // screen see the right course.
            sharedPreference.setIdClassCurrent(model_course.get_uuid());
            context.startService(firstintent);

            // Which player screen opens depends on Global.playerIsPro.
            Intent secondintent = Global.playerIsPro() ? new Intent(context, Act_PlayFilePro.class) :
                    new Intent(context, Act_PlayFile.class);
            context.startActivity(secondintent);

        } else if (listinfo.get(row).getFile().getType() == 1) {
            Intent it_player = new Intent(context, Act_VideoPlayer.class);
            // s is the already-resolved file path or link supplied by the caller, passed to the
            // player unchanged.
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
            show_pdffile(s, listinfo, row);
        } else if (listinfo.get(row).getFile().getType() == 0) {
            intentToPic(s, row);
        }
    }

    private void play_file_whenservicerun(int row, String s) {
        if (listinfo.get(row).getFile().getType() == 2) {

            Intent firstintent = new Intent(context, PlayerService.class);
            // The service is already running here, so it gets the "init" action rather than the
            // start action. This intent also carries img_file, which play_file does not send.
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
            int t = listinfo.get(row).getFile().getType();
            dialog_stopservice(row, t, s);
        }
    }

    private void printPdf(String s) {
        PrintManager printManager = (PrintManager) this.context.getSystemService(Context.PRINT_SERVICE);

        String jobName = context.getString(R.string.app_name) + " Document";

        printManager.print(jobName, new PrintDocumentAdapter() {
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
                // If the job is already cancelled, layout is reported as cancelled and nothing is
                // built.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

                    // The second argument is true, so the layout is always reported as changed and
                    // the framework asks for a fresh write.
                    callback.onLayoutFinished(pdi, true);
                }
            }

            public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {

                    // s is read as a local file path, so it must point to a file on disk, not a
                    // URL.
                    input = new FileInputStream(s);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    // read returns -1 at end of file, which stops the loop. For example, a
                    // 2500-byte file is copied in three passes: 1024, 1024 and 452 bytes.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // The file is streamed unchanged, so every page is reported as written and the
                    // requested range is not applied.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    // ignored; the streams are closed below
                } catch (Exception e) {
                    // ignored; the streams are closed below
                } finally {
                    // Both streams are closed here on every path. Each may still be null if
                    // opening failed.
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
        try {
            // If loading fails, configs keeps its earlier value, or null if it was never set.
            configs = Splash.GetConfigs(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogPdfReader(final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_pdfreader, null);

        view.findViewById(R.id.tvExternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeFileService.reqWatchPdf(listinfo.get(position).getUuid());
                Global.openWithExternalPdfReaderGarvidor(listinfo.get(position).getFile().getKeyNumber(), decryptedLink, context);
            }
        });
        // The external reader option is hidden when the build flag on this line equals "product".
        if ("product".equals(Global.cafebazaar))
            view.findViewById(R.id.tvExternal).setVisibility(View.GONE);

        view.findViewById(R.id.tvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freeFileService.reqWatchPdf(listinfo.get(position).getUuid());
                // Only one download runs at a time. Any earlier task is cancelled before a new one
                // replaces it.
                if (downloadTask != null)
                    downloadTask.cancel(true);
                // The display mode and file type are set before execute, so the new task starts
                // with PDF settings.
                displayMode = 0;
                fileType = TYPE_DECRYPT.PDF.getValue();
                downloadTask =
                        new DownloadFileAsync(
                                listinfo.get(position).getFile().getKeyNumber());
                downloadTask.execute("");
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    private void show_pdffile(String File_Name, List<Obj_Data> obj_data, int row) {
        // These fields must be set before the bottom sheet opens. Its buttons read decryptedLink,
        // and the local option starts a download that relies on them.
        decryptedLink = File_Name;
        baseFileName = obj_data.get(row).getTitle();
        showDialogPdfReader(row);
    }

    private void showdialog() {

        // The OK button goes to the shared cancel listener with mode 2. The other button only
        // dismisses.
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

        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogCustomeInst(Adapter_List_File_New.this).dismiss();

                // The dialog is dismissed before payment starts, so it is no longer showing when
                // the payment flow begins.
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

    private void showdialog_delete(final int row, final String s1) {
        String s_encrepty = "";
        try {
            // Unlike the play paths, this decrypts the file's stored path directly rather than
            // going through getPath. If decryption fails, an empty string is handed to the delete
            // action.
            s_encrepty = decrypte_link(listinfo.get(row).getFile().getPath(), listinfo.get(row).getFile().getKeyNumber());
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

        // The delete listener gets the decrypted path, the row, the caller's string and mode 2.
        // Cancelling only closes the dialog through listener mode 1.
        Dialog_CustomeInst = new Dialog_Custom(context, new FileActionClickListener(this, s_encrepty, row, s1, 2),
                new CancelDialogListener(this,1));

        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    /**
     * Does nothing when no download has been started.
     */
    public void cancel_asyntask() {
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    /**
     * Tells reqFreeFile which user action triggered the request.
     */
    public enum TYPE_FREE_FILE {
        PLAY_ONLINE,
        DOWNLOAD
    }
}
