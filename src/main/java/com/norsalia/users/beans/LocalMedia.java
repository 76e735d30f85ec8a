/*
 * Describes one picked media item as mutable fields with plain accessors. The original,
 * compressed, cropped and uploaded locations are kept as separate strings, and nothing here links
 * them to each other or to the flags.
 */
package com.norsalia.users.beans;

/**
 * 选中的图片：本地路径、压缩路径，上传后的地址 cloudUrl
 */
public class LocalMedia {

    private String path;
    private String compressPath;
    /**
     * The cut flag is stored on its own, so whoever sets cutPath must also set cut for the two to
     * agree.
     */
    private String cutPath;
    private String cloudUrl;
    /**
     * Stored as an int, while pictureType below is a String; the class gives neither value a
     * meaning.
     */
    private int mimeType;
    private String pictureType;
    /**
     * A long that defaults to 0 when unset; no unit is fixed by this class.
     */
    private long duration;
    /**
     * Both flags default to false whether or not cutPath or compressPath holds a value.
     */
    private boolean cut;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
