package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Course.Adapter.HolderClickListener;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

// Binds the file rows of a course: locked, paid/free, downloaded, link and buy entries.
public class Adapter_List_File_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Obj_Configs> configs;
    private List<Obj_Carets> carets;
    private Obj_Model model_course;
    private Obj_Model model_train;
    private Adapter_Carets adapter_carets;
    private List<Obj_Data> listinfo;
    public IFreeFileService freeFileService;
    private Context context;
    private boolean Active_favFile;
    private ViewHolderPayedOrFree holderPayedOrFree;
    public String baseFileName;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;
    private Number_Formater_Aln number_formater_aln;

    /**
     * Picks the binding by holder class. Any holder that is not a lock, paid/free, downloaded or
     * link holder is cast to ViewHolderBuy in the final else, so a new holder type needs its own
     * branch before that else.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderLock) {
            ViewHolderLock holder1 = (ViewHolderLock) holder;
            // Type codes shared by all row kinds: 1 video, 2 audio, 0 image. Any other value falls
            // through to the pdf label.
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

            // A fresh caret adapter and list are built on every bind, so a recycled row shows only
            // this item's tags. The adapter_carets and carets fields end up holding those of the
            // last bound row only.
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
            // The thumbnail size is a fixed fraction of Global.getSizeScreen, using integer
            // division. For 1080 it is 360 by 270 (1080/3 and 1080/4).
            params.width = Global.getSizeScreen(context) / 3;
            params.height = Global.getSizeScreen(context) / 4;
            holder1.ivFile.setLayoutParams(params);

            ((RequestBuilder) com.google.android.exoplayer2.a_2.g(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))).into(holder1.ivFile);
            // Selecting the title lets it scroll when the layout ellipsizes it as a marquee, since
            // a TextView marquee only runs while selected or focused.
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            com.google.android.exoplayer2.a_2.z(context, R.color.text_secondery, holder1.tvTime);
            // The size text is written only for a non-null, non-empty size. Otherwise tvTime keeps
            // the text it already had.
            if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                holder1.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(com.google.android.exoplayer2.a_2.e(listinfo.get(position)))).toString());

            }
            // ItemClickListener codes 0 to 11 are each given to exactly one view in this method,
            // so the shared handler can tell the action and row kind apart by the code alone.
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 0));
            holder1.tv_download.setOnClickListener(new ItemClickListener(this, position, 6));


            // When configs entry 0 has type 1 and status 0, the tag strip is hidden even if the
            // item has tags. This runs after the tag visibility step, so it overrides that step.
            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderPayedOrFree) {
            // The holder is also kept in the holderPayedOrFree field, which therefore refers to
            // the most recently bound row of this kind.
            holderPayedOrFree = (ViewHolderPayedOrFree) holder;
            // A percent of -1 means there is no progress to show. Any other value is written both
            // as text with a percent sign and as the progress bar value.
            if (listinfo.get(position).getPercent() == -1) {
                holderPayedOrFree.ll_present.setVisibility(View.GONE);
            } else {
                holderPayedOrFree.ll_present.setVisibility(View.VISIBLE);
                holderPayedOrFree.tv_present.setText(listinfo.get(position).getPercent() + "%");
                holderPayedOrFree.progressbar.setProgress(listinfo.get(position).getPercent());
            }

            isLoadingOnline(holderPayedOrFree.tv_online, holderPayedOrFree.pb_waiting_online, listinfo.get(position));

            isLoadingDownload(holderPayedOrFree.tv_download, holderPayedOrFree.pb_waiting, listinfo.get(position));


            // Only prices "0" and "-2" get a fixed label here. For any other price the label text
            // is left as it is.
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
            // The online play row appears only for video (1) and audio (2) files. It is hidden for
            // every file when configs entry 23 has type 24 and status 0, so configs must hold at
            // least 24 entries.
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

            ((RequestBuilder) com.google.android.exoplayer2.a_2.g(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))).into(holderPayedOrFree.ivFile);
            holderPayedOrFree.tvTitle.setSelected(true);
            holderPayedOrFree.tvTitle.setText(listinfo.get(position).getTitle());
            com.google.android.exoplayer2.a_2.z(context, R.color.text_secondery, holderPayedOrFree.tvTime);
            if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                holderPayedOrFree.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(com.google.android.exoplayer2.a_2.e(listinfo.get(position)))).toString());

            }
            setStatusDownload(position, holderPayedOrFree);
            holderPayedOrFree.tv_online.setOnClickListener(new ItemClickListener(this, position, 7));
            // Rows of this kind use HolderItemClickListener for the item (0) and download (1)
            // actions, which also receives the holder.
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
            // A bookmark of 1 shows the red icon; any other value shows the gray one.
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
            // A downloadable value of 0 hides the save button; any other value shows it.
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

            ((RequestBuilder) com.google.android.exoplayer2.a_2.g(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))).into(holder1.ivFile);
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            setStatusDownload(position, holder1);

            String token = "";
            // The && terms bind before ||, so both alternatives require a logged-in user. Only
            // free ("0") or registered ("-2") files have their link decrypted and looked up on
            // disk.
            if (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2") || sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")) {
                try {
                    // The decrypted link serves two purposes. It is the key of the stored file
                    // record, and through Global.namefileEncrtput it is also the source of the
                    // local file name.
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

                // The lookup uses the file type as well as the name, so the same token with
                // another type resolves to a different file.
                File file = Global.getProviderFindFile(context).getFileByType(Global.namefileEncrtput(token),listinfo.get(position).getFile().getType());
                // A row counts as downloaded when its status is already 2, or when the local file
                // exists and its length equals the same byte count the size label is built from. A
                // partial file of a different length does not qualify.
                if (listinfo.get(position).getStatus() == 2 || (file != null && file.exists() && file.length() == com.google.android.exoplayer2.a_2.e(listinfo.get(position)))) {// downloaded
                    // Each database call is wrapped in its own open and close.
                    dbAdapter.open();
                    // A zero from the lookup means no stored record has this token, so the record
                    // is inserted once and later binds of the same row find it and skip the
                    // insert.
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
                        // The parse only ever sees "-2" or "0" here, because this branch is
                        // entered only for those two prices. is_free is therefore stored as -2 for
                        // registered files and 0 for free ones.
                        obj_file.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                        obj_file.setWatermarkable(listinfo.get(position).getFile().getWatermarkable());
                        obj_file.setKeyNumber(listinfo.get(position).getFile().getKeyNumber());
                        dbAdapter.INSERT_Files(obj_file);// insert if not exists
                        dbAdapter.close();
                        // Setting status 2 keeps the item in the downloaded branch on later binds
                        // without depending on the file length check again.
                        listinfo.get(position).setStatus(2);
                    }

                    holder1.tvTime.setText("دانلود شده");
                    // The typeface is loaded from assets on every bind of a downloaded row and
                    // applied in bold to the downloaded label.
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), Global.font);
                    holder1.tvTime.setTypeface(typeface, Typeface.BOLD);
                    // Clearing the compound drawables removes any icon beside tvTime, so only the
                    // downloaded label remains.
                    holder1.tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    com.google.android.exoplayer2.a_2.z(context, R.color.blue_34bedb, holder1.tvTime);
                }
            } else {
                com.google.android.exoplayer2.a_2.z(context, R.color.text_secondery, holder1.tvTime);
                if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                    holder1.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(com.google.android.exoplayer2.a_2.e(listinfo.get(position)))).toString());

                }
            }

            holder1.fl_save.setOnClickListener(new ItemClickListener(this, position, 8));
            holder1.tv_online.setOnClickListener(new ItemClickListener(this, position, 9));
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 10));
            holder1.tv_download.setOnClickListener(new ItemClickListener(this, position, 11));
            // A false Active_favFile hides only the icon. Its click listener is still attached
            // below.
            if (!Active_favFile) {
                holder1.ivFav.setVisibility(View.GONE);
            }
            holder1.ivFav.setOnClickListener(new HolderClickListener(this, position, holder1, 3));
            holder1.ivDelete.setOnClickListener(new ItemClickListener(this, position, 1));

            // When configs entry 3 has type 4 and status 0, the whole favorite area is hidden and
            // the bind returns here. Nothing below this point runs for that row.
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                holder1.rlFav.setVisibility(View.GONE);
                return;

            }

            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolderLink) {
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

            ((RequestBuilder) com.google.android.exoplayer2.a_2.g(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))).into(holder1.ivFile);
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            holder1.tvTime.setTextColor(context.getResources().getColor(R.color.text_secondery));
            // A null description leaves tvTime as it is. Otherwise the description is rendered as
            // rich text in place of a size label.
            if (listinfo.get(position).getDescription() != null) {
                holder1.tvTime.setRichText(listinfo.get(position).getDescription(), context);
            }
            holder1.fl_save.setOnClickListener(new ItemClickListener(this, position, 2));
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 3));
            // In link rows tvTime carries the description and is itself clickable, with action
            // code 4.
            holder1.tvTime.setOnClickListener(new ItemClickListener(this, position, 4));
            if (!Active_favFile) {
                holder1.ivFav.setVisibility(View.GONE);
            }

            holder1.ivFav.setOnClickListener(new HolderClickListener(this, position, holder1, 2));

            // Same favorite switch as for downloaded rows: the favorite area is hidden and the
            // bind returns, skipping the steps below.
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


            // The price is put into money format and its digits converted by number_formater_aln
            // before the currency word is appended.
            holder1.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
            // The struck-through old price needs more than one character. A one-character value
            // such as "0" is hidden the same way as null.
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

            ((RequestBuilder) com.google.android.exoplayer2.a_2.g(20, Glide.with(context)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))).into(holder1.ivFile);
            holder1.tvTitle.setSelected(true);
            holder1.tvTitle.setText(listinfo.get(position).getTitle());
            com.google.android.exoplayer2.a_2.z(context, R.color.text_secondery, holder1.tvTime);
            if (listinfo.get(position).getFile().getSize() != null && !listinfo.get(position).getFile().getSize().isEmpty()) {
                holder1.tvTime.setText(new StringBuilder(" حجم:").append(Global.getFileSize(com.google.android.exoplayer2.a_2.e(listinfo.get(position)))).toString());

            }
            holder1.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buying requires login. Without it triggerShowdialog is called and no payment
                    // screen opens.
                    if (getSharedPreference(Adapter_List_File_New.this).isLoggedIn()) {
                        Intent intent = new Intent(getContext(Adapter_List_File_New.this), Dialog_Codeoffe_wallet.class);
                        intent.putExtra("uuid_value", listinfo.get(position).getUuid());
                        intent.putExtra("product_uuid", getModelCourse(Adapter_List_File_New.this).get_uuid());
                        intent.putExtra("price", listinfo.get(position).getPrice());
                        intent.putExtra("type_param", "file");
                        // When Global.cafebazaar equals "product", the wallet payment dialog opens
                        // at once with the prepared intent. The bottom sheet with its choices is
                        // used only in the other case.
                        if ("product".equals(Global.cafebazaar)) {
                            Global.goToWalletPayDialog(getContext(Adapter_List_File_New.this), intent);
                        } else {
                            View bottomSheetDialogView = LayoutInflater.from(getContext(Adapter_List_File_New.this)).inflate(R.layout.bottomsheetpayment, null);
                            // The wallet option and its divider are made visible unless the
                            // preference says not to show it. Its click listener is attached
                            // either way.
                            if (!getSharedPreference(Adapter_List_File_New.this).isNotShowBuyBag()) {
                                bottomSheetDialogView.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
                                bottomSheetDialogView.findViewById(R.id.view).setVisibility(View.VISIBLE);

                            }
                            bottomSheetDialogView.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both payment routes send the same four extras. The wallet
                                    // route opens Dialog_Codeoffe_wallet and the online route
                                    // opens Dialog_Codeoff.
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
                                    Intent intent = new Intent(getContext(Adapter_List_File_New.this), Dialog_Codeoff.class);
                                    intent.putExtra("uuid_value", listinfo.get(position).getUuid());
                                    intent.putExtra("price", listinfo.get(position).getPrice());
                                    intent.putExtra("product_uuid", getModelCourse(Adapter_List_File_New.this).get_uuid());
                                    intent.putExtra("type_param", "file");
                                    getContext(Adapter_List_File_New.this).startActivity(intent);


                                }
                            });
                            // A new bottom sheet is created on every tap and stored through
                            // setBottomSheetDialog, replacing any sheet held there before.
                            setBottomSheetDialog(Adapter_List_File_New.this, new BottomSheetDialog(getContext(Adapter_List_File_New.this)));
                            getBottomSheetDialog(Adapter_List_File_New.this).setContentView(bottomSheetDialogView);
                            getBottomSheetDialog(Adapter_List_File_New.this).show();
                        }


                    } else {
                        triggerShowdialog(Adapter_List_File_New.this);
                    }

                }
            });

            // The whole buy row carries action code 5, separate from the buy button, which has its
            // own listener above.
            holder1.rlItem.setOnClickListener(new ItemClickListener(this, position, 5));


            if (configs.get(0).getType() == 1 && configs.get(0).getStatus() == 0) {
                holder1.rvList.setVisibility(View.GONE);
                holder1.viewMiddle.setVisibility(View.GONE);
            }
        }
    }

}
