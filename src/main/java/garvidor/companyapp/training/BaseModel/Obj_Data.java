package garvidor.companyapp.training.BaseModel;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

/**
 * A file of a course as the list shows it. price is the amount, or a state: "0" free, "-2" free
 * for registered users, "-1", "-3", "-4", "-5" not available to this user. status 1 is queued
 * for download, 2 downloaded.
 */
public class Obj_Data {
    private String uuid;
    private String title;
    private String price;
    private String ex_price;
    private String imagePath;
    private String description;
    private int status;
    private int sort;
    private int percent = -1;
    private int bookmark;
    private boolean checkFreeFile;
    private List<Obj_Carets> tags;
    private FileInfo file;
    private transient boolean loadingOnline;
    private transient boolean loadingDownload;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getEx_price() {
        return ex_price;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public int getPercent() {
        return percent;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public boolean isCheckFreeFile() {
        return checkFreeFile;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public FileInfo getFile() {
        return file;
    }

    /**
     * Set while the server is told of an online play of this free file.
     */
    public boolean isLoadingOnline() {
        return loadingOnline;
    }

    public void setLoadingOnline(boolean loadingOnline) {
        this.loadingOnline = loadingOnline;
    }

    /**
     * Set while the server is told of a download of this free file.
     */
    public boolean isLoadingDownload() {
        return loadingDownload;
    }

    public void setLoadingDownload(boolean loadingDownload) {
        this.loadingDownload = loadingDownload;
    }

    /**
     * The file itself. type: 0 image, 1 video, 2 audio, 3 pdf, 4 link, 5 zip; path and hls are
     * encrypted with key number keyNumber; size is in bytes.
     */
    public static class FileInfo {
        private int type;
        private String path;
        private String hls;
        private int keyNumber;
        private int watermarkable;
        private String time;
        private String size;
        private int downloadable;
        private Link link;

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getHls() {
            return hls;
        }

        public int getKeyNumber() {
            return keyNumber;
        }

        public int getWatermarkable() {
            return watermarkable;
        }

        public String getTime() {
            return time;
        }

        public String getSize() {
            return size;
        }

        public int getDownloadable() {
            return downloadable;
        }

        public Link getLink() {
            return link;
        }
    }

    /**
     * Where a link file leads: a link type of the app (target) and its value.
     */
    public static class Link {
        private String actionType;
        private String target;
        private String actionValue;

        public String getActionType() {
            return actionType;
        }

        public String getTarget() {
            return target;
        }

        public String getActionValue() {
            return actionValue;
        }
    }
}
