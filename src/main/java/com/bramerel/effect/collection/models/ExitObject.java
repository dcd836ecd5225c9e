package com.bramerel.effect.collection.models;

/**
 * The exit ad as GetAdsExitTask reads it. MainActivity shows the cover on back only while the ad
 * is not active, so the default (active) keeps an empty cover from showing.
 */
public class ExitObject {
    private boolean actived = true;
    private String adsCoverUrl;
    private String adsPackage;

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }

    public String getAdsCoverUrl() {
        return adsCoverUrl;
    }

    public void setAdsCoverUrl(String adsCoverUrl) {
        this.adsCoverUrl = adsCoverUrl;
    }

    public String getAdsPackage() {
        return adsPackage;
    }

    public void setAdsPackage(String adsPackage) {
        this.adsPackage = adsPackage;
    }
}
