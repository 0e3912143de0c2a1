/*
 * Holds one listed app as four strings, each null until its setter runs; AppGridAdapter shows the
 * name and Exit_Ad opens the link.
 */
package unnamed;

public class AppInfo
{
    private String appName, appLink, accountLink, appIcon;

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getAppLink()
    {
        return appLink;
    }

    public void setAppLink(String appLink)
    {
        this.appLink = appLink;
    }

    public void setAccountLink(String accountLink)
    {
        this.accountLink = accountLink;
    }

    public void setAppIcon(String appIcon)
    {
        this.appIcon = appIcon;
    }
}
