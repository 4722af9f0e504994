package com.gardaza.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "imagelist")
public class ImageEntity {

    /**
     * With autoGenerate, an _id of 0 on insert lets SQLite assign the next key, while a nonzero
     * _id combined with the REPLACE insert in ImageDao overwrites that row.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    private String imgMd5;
    private String imgName;
    /**
     * Stored as TEXT, so the ordering by this column in ImageDao.getAllImage compares strings, not
     * times.
     */
    private String imgTime;
    private String imgPath;
    private String imgAddress;
    private String imgSite;

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    // The image id shares storage with the md5 column
    public String getImgId() {
        return imgMd5;
    }

    public void setImgId(String imgId) {
        this.imgMd5 = imgId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgTime() {
        return imgTime;
    }

    public void setImgTime(String imgTime) {
        this.imgTime = imgTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }

    public String getImgSite() {
        return imgSite;
    }

    public void setImgSite(String imgSite) {
        this.imgSite = imgSite;
    }
}
