package com.dortania.consumer.tools;

/**
 * The privacy policy page that the settings screen opens. It is one of the policy pages on the
 * content host that the screen's other policy entries use.
 */
public class PrivacyUrlConfig {

    public static String getPrivacyUrl() {
        return "https://cms.app.example/policy/privacy";
    }
}
