package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import java.io.File;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.utils.TYPE_DECRYPT;

public class Adapter_List_File_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DownloadFileAsync downloadTask;
    public String decryptedLink;
    // 0: open the pdf in the app, 1: save the file to shared storage
    public int displayMode;
    public String baseFileName;
    public int fileType;

    public enum TYPE_FREE_FILE {
        PLAY_ONLINE, DOWNLOAD
    }

    public interface IFreeFileService{
        void reqWatchImage(String link);
        void reqWatchPdf(String link);
        void reqFreeFile(String filePath, String nameFile, int fileType, ViewHolderPayedOrFree holder, TYPE_FREE_FILE type_free_file, String token);
    }

    public class DownloadFileAsync extends AsyncTask<Object ,String, String> {
        public int index;

        public DownloadFileAsync(int index) {
            this.index = index;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Each run makes a new dialog and stores it on the adapter, replacing any earlier one,
            // which the later progress and dismiss calls then use.
            Adapter_List_File_New.setProgressDialog(Adapter_List_File_New.this,
                    new ProgressDialog(Adapter_List_File_New.getContext(Adapter_List_File_New.this)));
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setMessage("در حال آماده سازی فایل ...");
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setMax(100);
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setCancelable(true);

            // The negative button stops the task through cancel_asyntask instead of only closing
            // the dialog.
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel_asyntask();
                }
            });

            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).show();
        }


        private Uri savedUri;

        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        public void onProgressUpdate(String[] values) {

            Log.d("ANDRO_ASYNC", values[0]);
            // values[0] must hold a whole-number string, or Integer.valueOf throws; the dialog max
            // is 100, so "40" fills 40%.
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).setProgress(Integer.valueOf(values[0]));
        }

        @Override
        public void onPostExecute(String signedUri) {
            Adapter_List_File_New.getProgressDialog(Adapter_List_File_New.this).dismiss();

            // With displayMode 1 on API 29 and later, success depends only on savedUri being set;
            // no file path is checked, and a null savedUri falls through to the error toast below.
            if (displayMode == 1 && Build.VERSION.SDK_INT >= 29){
                Uri finalizedDetailedUri = savedUri;
                if (finalizedDetailedUri != null){
                    Toast.makeText(Adapter_List_File_New.getContext(Adapter_List_File_New.this), R.string.download, Toast.LENGTH_SHORT).show();
                    if (Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this) == null) return;
                    Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this).dismiss();
                    return;
                }
            }
            else{

                File outputFile = null;
                if (fileType == TYPE_DECRYPT.PDF.getValue()){
                    if (displayMode == 0){
                        // An in-app PDF is always looked up under the same fixed name in the
                        // provider's PDF directory, so each run points at one shared file rather
                        // than one per baseFileName.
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
                    // Any fileType that is not PDF, VIDEO or VOICE is looked up with a .jpeg
                    // extension.
                    outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), baseFileName+".jpeg");
                }
                if ( outputFile.exists()) {
                    if (displayMode == 0){
                        Intent intent5 = new Intent(Adapter_List_File_New.getContext(Adapter_List_File_New.this), Pdfact.class);
                        // The viewer receives decryptedLink under "token_file", not the outputFile
                        // path checked above.
                        intent5.putExtra("token_file", decryptedLink);
                        Adapter_List_File_New.getContext(Adapter_List_File_New.this).startActivity(intent5);
                    }
                    else{
                        Toast.makeText(Adapter_List_File_New.getContext(Adapter_List_File_New.this), R.string.download, Toast.LENGTH_SHORT).show();
                        if (Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this) == null) return;
                        Adapter_List_File_New.getBottomSheetDialog(Adapter_List_File_New.this).dismiss();
                    }
                    // Returning here is what keeps the error toast from also showing after a
                    // success.
                    return;
                }

            }

            // Shown whenever no branch above returned, including a missing output file.
            Toast.makeText(Adapter_List_File_New.getContext(Adapter_List_File_New.this), "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
        }
    }

    public interface TYPE_VIDEO{
         /**
          * The constant named encrypt_offline holds the string "offline".
          */
         String online = "online",
                hls = "hls",
                channel = "channel",
                encrypt_offline = "offline";
    }



    public interface OnclickListener{
        void set_clicked_fav(int position, List<Obj_Data> c_course, ImageView imageView, AVLoadingIndicatorView progressBar);
        void Payment(boolean isPackage);
    }
}
