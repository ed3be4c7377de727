/*
 * Holds the version-check result that CheckVersionFragment shows: the newest version, where to
 * download it, how strongly to suggest the update, and several service URLs and push settings. It
 * is Serializable so it can travel in a fragment's argument Bundle.
 */
package consumer.ttpc.com.consumer.bean;

import java.io.Serializable;

public class VersionJson implements Serializable {
    /**
     * Update levels 1 to 4. suggestionLevel is a String, so code compares it to the text form, as
     * CheckVersionFragment does with "1" for a mandatory update.
     */
    public static final int LEVEL_MUST =1;
    public static final int LEVEL_RECOMMEND =2;
    public static final int LEVEL_CAN_IGNORE =3;
    public static final int LEVEL_NONE =4;

    /**
     * version and downloadUrl start as empty strings, so an object built without them returns ""
     * rather than null. The other reference fields start as null.
     */
    private String version = "";
    private String downloadUrl = "";
    private String suggestionLevel;
    private String description;
    private String scoreUrl;
    private String interfaceURL;
    private String uploadURL;
    private String pushURL;
    /**
     * Plain ints, so a value that was never set reads as 0.
     */
    private int pushSwitch;
    private int pushCycle;
    /**
     * Typed as Object, so readers must check and cast its runtime type.
     */
    private Object appInitInfo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSuggestionLevel() {
        return suggestionLevel;
    }

    public void setSuggestionLevel(String suggestionLevel) {
        this.suggestionLevel = suggestionLevel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScoreUrl() {
        return scoreUrl;
    }

    public void setScoreUrl(String scoreUrl) {
        this.scoreUrl = scoreUrl;
    }

    public String getInterfaceURL() {
        return interfaceURL;
    }

    public void setInterfaceURL(String interfaceURL) {
        this.interfaceURL = interfaceURL;
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public String getPushURL() {
        return pushURL;
    }

    public void setPushURL(String pushURL) {
        this.pushURL = pushURL;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public int getPushCycle() {
        return pushCycle;
    }

    public void setPushCycle(int pushCycle) {
        this.pushCycle = pushCycle;
    }

    public Object getAppInitInfo() {
        return appInitInfo;
    }

    public void setAppInitInfo(Object appInitInfo) {
        this.appInitInfo = appInitInfo;
    }
}
