// Stand-in for FlutterBoost's route options (FlutterBoostRouteOptions, not served): a page name and
// its arguments, made by the builder b (i = pageName, f = arguments, g = build), read by pageName()
// and arguments().
package com.chuanglan.shanyan_sdk;

import java.util.HashMap;
import java.util.Map;

public class z30 {
    final String pageName;
    final Map<String, Object> arguments;

    private z30(b builder) {
        this.pageName = builder.pageName;
        this.arguments = builder.arguments;
    }

    public String pageName() {
        return pageName;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }

    public static class b {
        private String pageName;
        private Map<String, Object> arguments = new HashMap<>();

        public b i(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public b f(Map<String, Object> arguments) {
            this.arguments = arguments == null ? new HashMap<>() : arguments;
            return this;
        }

        public z30 g() {
            return new z30(this);
        }
    }
}
