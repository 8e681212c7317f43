package app.ads;

/**
 * One of the app's own "more apps" entries (the settings' MORE_APP list), as AdManager.loadMoreApps
 * reads it; the house ads show the name, logo, banner and short description and link to the package.
 * adMarketing is 1 for an entry that may be shown as an ad.
 */
public class MoreApp {

    /**
     * The fields are public and also have accessors, and both reach the same value.
     */
    public String appName;
    public String appLogo;
    public String appPackageName;
    public String appBanner;
    public String shortDescription;
    /**
     * Kept with the entry, but the house ads show only the short description.
     */
    public String fullDescription;
    /**
     * Kept as an int, so the check for an entry allowed as an ad is against the value 1.
     */
    public int adMarketing;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public int getAdMarketing() {
        return adMarketing;
    }

    public void setAdMarketing(int adMarketing) {
        this.adMarketing = adMarketing;
    }
}
