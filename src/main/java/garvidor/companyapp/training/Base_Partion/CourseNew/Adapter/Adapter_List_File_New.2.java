package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Service.PlayerService;

public class Adapter_List_File_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DbAdapter dbAdapter;

    private List<Obj_Data> listinfo;
    private List<Obj_Configs> configs;

    private Context context;
    public IFreeFileService freeFileService;

    private Obj_Model model_course;
    private Obj_Model model_train;
    public String baseFileName;
    private ClsSharedPreference sharedPreference;
    private ViewHolderPayedOrFree holderPayedOrFree;

    public enum TYPE_FREE_FILE {
        PLAY_ONLINE,
        DOWNLOAD,
    }

    public String decrypte_link(String txt, int key_number) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] txt_to_decrypte = txt.getBytes();


        String key = Global.getkt(key_number);


        byte[] kb = key.getBytes();

        IvParameterSpec ivspec = new IvParameterSpec("0000000000000000".getBytes());

        SecretKeySpec sks = new SecretKeySpec(kb, "AES");
        Cipher cp = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cp.init(Cipher.DECRYPT_MODE, sks, ivspec);
        byte[] plainText = cp.doFinal(Base64.decode(txt_to_decrypte, 0));
        // drop as many trailing bytes as there are zero bytes in the result
        int countpadding = 0;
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

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (listinfo.get(position).getFile().getType() == 4) {
            return 4;
        } else if (listinfo.get(position).getFile().getType() == 5) {
            return 5;
        } else if ((sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("-2"))   //free video for registered users
                    || (sharedPreference.isLoggedIn() && listinfo.get(position).getPrice().equals("0")))
                {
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
                    if (listinfo.get(position).getStatus()==2 || (file != null && file.exists() && file.length() == com.google.android.exoplayer2.a_2.e(listinfo.get(position)))) {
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
            return 1;
        } else if (listinfo.get(position).getPrice().equals("0") || listinfo.get(position).getPrice().equals("-2")) {
            return 2;
        } else {
            return 0;
        }
    }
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
            if (file != null && file.exists() && file.length() == com.google.android.exoplayer2.a_2.e(list.get(position))) //file exists...
            {
                dbAdapter.open();
                int id_file = dbAdapter.getIdFileMediaByLink(file_to_down);
                dbAdapter.close();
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
                    list.get(position).setStatus(2);

                    this.notifyDataSetChanged();
                } else {
                    dbAdapter.open();
                    dbAdapter.UPDATE_FILE(file_to_down, list.get(position).getFile().getWatermarkable());
                    dbAdapter.close();
                }
                if (isMyServiceRunning(PlayerService.class)) {

                    play_file_whenservicerun(position, file_to_down);
                } else {
                    play_file(position, file_to_down);
                }
            } else {
                if(list.get(position).isCheckFreeFile() && Global._isDoFreeFileServiceForItems) {
                    freeFileService.reqFreeFile(list.get(position).getUuid(), file_to_down, position, holderPayedOrFree, TYPE_FREE_FILE.DOWNLOAD,"");
                }
                setStatus(position, file_to_down);
                this.notifyDataSetChanged();
                Intent intent = new Intent(context, Act_ListDownload.class);
                intent.putExtra("id_file", list.get(position).getUuid());
                context.startActivity(intent);
            }
        } else {
            showdialogBuy();
        }
    }

}
