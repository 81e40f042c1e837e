package com.renrirex.service.bean;

/**
 * Latest app release as announced by the config; read-only.
 */
public class Version {

    /**
     * Version code of the release, compared with the installed versionCode.
     */
    private int version;
    /**
     * Download URL of the release apk.
     */
    private String url;
    /**
     * Release notes shown in the update dialog.
     */
    private String introduction;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getIntroduction() {
        return introduction;
    }
}
