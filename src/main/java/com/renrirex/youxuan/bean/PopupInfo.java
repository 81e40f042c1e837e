package com.renrirex.youxuan.bean;

/**
 * Home popup notice; read-only.
 */
public class PopupInfo {

    /**
     * Whether the popup is shown at all.
     */
    private boolean isPopup;
    /**
     * Label of the single dialog button.
     */
    private String buttonText;
    private String text;
    /**
     * URL opened by the button; empty for none.
     */
    private String url;
    /**
     * Whether the button also closes the dialog.
     */
    private boolean closable;

    public boolean isIsPopup() {
        return isPopup;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClosable() {
        return closable;
    }
}
