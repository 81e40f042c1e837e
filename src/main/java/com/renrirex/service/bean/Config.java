package com.renrirex.service.bean;

/**
 * App-wide settings from the config endpoint; read-only.
 */
public class Config {

    private Version version;
    /**
     * Oldest version code still supported; installs at or below it are forced to update.
     */
    private int minVersion;
    /**
     * Whether Taobao items open through the Baichuan SDK instead of a web page.
     */
    private boolean useBaichuan;
    /**
     * URL of the help page.
     */
    private String helpUrl;
    /**
     * Hint text shown in the search boxes.
     */
    private String searchWord;
    /**
     * URL opened from the picture on the favorites page.
     */
    private String collectUrl;
    /**
     * Whether the app may ask the user to rate it.
     */
    private boolean promptRate;

    public Version getVersion() {
        return version;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public boolean isUseBaichuan() {
        return useBaichuan;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public String getCollectUrl() {
        return collectUrl;
    }

    public boolean isPromptRate() {
        return promptRate;
    }
}
