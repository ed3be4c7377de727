package com.chuanglan.shanyan_sdk;

/**
 * The one way to the app's server API: every caller asks here (the code named it
 * api/network/services/x6.ServiceFactory, fe0, m90 and ApiClient). The answer implements both
 * ConsumerApi and ConsumerAdApi, over the services HttpManager builds for HttpConfig's server.
 */
public class ServiceFactory {

    public static ConsumerApiProxy getService() {
        return new ConsumerApiProxy();
    }
}
