package com.gardaza.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.List;

/**
 * 供应商。识别结果的前 19 个字段存入 supplierlist 表（列与 AppDataBase_Impl 一致），其余字段只来自接口
 */
@Entity(tableName = "supplierlist")
public class SupplierEntity {
    @PrimaryKey(autoGenerate = true)
    int _id;
    String imgMd5;
    String headImage;
    String suName;
    String intro;
    String fans;
    String boothName;
    String longitude;
    String latitude;
    String siteName;
    String address;
    String image;
    String suId;
    String mapId;
    String isLegit;
    int x;
    int y;
    int w;
    int h;
    @Ignore
    String because;
    @Ignore
    List<SupplierBoothEntity> booth;
    @Ignore
    String boothId;
    @Ignore
    String city;
    @Ignore
    String district;
    @Ignore
    String floorId;
    @Ignore
    String gender;
    @Ignore
    String indexUrl;
    @Ignore
    String industry;
    @Ignore
    int isAttention;
    @Ignore
    int isRes;
    @Ignore
    String note;
    @Ignore
    String province;
    @Ignore
    String sid;
    @Ignore
    String status;
    @Ignore
    String susccessId;
    @Ignore
    String targetIntro;
    @Ignore
    String targetName;
    @Ignore
    String tradingImage;
    @Ignore
    String tragetCode;
    @Ignore
    String tragetEmail;
    @Ignore
    String tragetFrontCard;
    @Ignore
    String tragetName;
    @Ignore
    String tragetPhone;
    @Ignore
    String tragetReversetCard;
    @Ignore
    String website;
    @Ignore
    String xAxis;
    @Ignore
    String yAxis;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSuName() {
        return suName;
    }

    public void setSuName(String suName) {
        this.suName = suName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getBoothName() {
        return boothName;
    }

    public void setBoothName(String boothName) {
        this.boothName = boothName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSuId() {
        return suId;
    }

    public void setSuId(String suId) {
        this.suId = suId;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getIsLegit() {
        return isLegit;
    }

    public void setIsLegit(String isLegit) {
        this.isLegit = isLegit;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getBecause() {
        return because;
    }

    public List<SupplierBoothEntity> getBooth() {
        return booth;
    }

    public String getBoothId() {
        return boothId;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getGender() {
        return gender;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public String getIndustry() {
        return industry;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getIsRes() {
        return isRes;
    }

    public String getNote() {
        return note;
    }

    public String getProvince() {
        return province;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public String getSusccessId() {
        return susccessId;
    }

    public String getTargetIntro() {
        return targetIntro;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTradingImage() {
        return tradingImage;
    }

    public String getTragetCode() {
        return tragetCode;
    }

    public String getTragetEmail() {
        return tragetEmail;
    }

    public String getTragetFrontCard() {
        return tragetFrontCard;
    }

    public String getTragetName() {
        return tragetName;
    }

    public String getTragetPhone() {
        return tragetPhone;
    }

    public String getTragetReversetCard() {
        return tragetReversetCard;
    }

    public String getWebsite() {
        return website;
    }

    public String getxAxis() {
        return xAxis;
    }

    public String getyAxis() {
        return yAxis;
    }
}
