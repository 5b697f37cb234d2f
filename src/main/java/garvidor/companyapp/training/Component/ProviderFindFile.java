package garvidor.companyapp.training.Component;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: downloads in a folder per file type, decrypted PDFs apart.
 */
public class ProviderFindFile {
    private final Context context;

    public ProviderFindFile(Context context) {
        this.context = context;
    }

    /**
     * The downloaded (still encrypted) file of this name and file type.
     */
    public File getFileByType(String name, int type) {
        return new File(new File(context.getFilesDir(), "files_" + type), name);
    }

    public String getLocalDirFilePdf() {
        File dir = new File(context.getCacheDir(), "pdf");
        dir.mkdirs();
        return dir.getPath();
    }
}
