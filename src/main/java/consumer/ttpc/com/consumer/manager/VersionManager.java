/*
 * Fetches the app's version and init information. It fills a VersionRequestData from AppInfo
 * (device type, user id, version), wraps it under service code 1001, points it at the version-init
 * URL and parses the reply as VersionJson.
 */
package consumer.ttpc.com.consumer.manager;

import consumer.ttpc.com.consumer.bean.PlainRequestWrapper;
import consumer.ttpc.com.consumer.bean.VersionJson;
import consumer.ttpc.com.consumer.bean.VersionRequestData;
import consumer.ttpc.com.consumer.utils.AppInfo;
import consumer.ttpc.com.consumer.utils.AppUrlInfo;

public class VersionManager extends SuperManager {
    public static final int SERVICE_VERSION = 1001;

    public VersionJson getInitInfo() throws Exception {
        VersionRequestData param = new VersionRequestData();
        param.setType(AppInfo.getDeviceType());
        param.setUuUserId(AppInfo.getUuUserId());
        param.setVersion(AppInfo.getVersion());

        PlainRequestWrapper<VersionRequestData> request = (PlainRequestWrapper<VersionRequestData>) (new PlainRequestWrapper<VersionRequestData>(SERVICE_VERSION, param)).wrapper();
        // The URL is set after wrapper() and before posting, so the post goes to AppUrlInfo's
        // version-init address.
        request.setUrl(AppUrlInfo.getVersionInitUrl());
        return doPlainRequest(request, VersionJson.class);
    }
}
