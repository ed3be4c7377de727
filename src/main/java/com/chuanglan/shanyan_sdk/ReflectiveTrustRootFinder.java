/*
 * Finds the trusted issuer certificate for a given certificate by calling the trust manager's
 * non-public findTrustAnchorByIssuerAndSignature method through reflection. create looks the
 * method up once on the manager's own class and returns null when that class does not declare it.
 * findByIssuerAndSignature then invokes the method for each certificate.
 */
package com.chuanglan.shanyan_sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Uses reflection to find the trust root for a given certificate.
 */
public final class ReflectiveTrustRootFinder implements TrustRootFinder {
    private final Method method;
    private final X509TrustManager trustManager;

    public ReflectiveTrustRootFinder(
            X509TrustManager trustManager, Method method) {
        this.method = method;
        this.trustManager = trustManager;
    }

    public static TrustRootFinder create(X509TrustManager trustManager) {
        try {
            // getDeclaredMethod sees only methods declared on this exact class, not inherited
            // ones.
            Method method = trustManager.getClass().getDeclaredMethod(
                    "findTrustAnchorByIssuerAndSignature", X509Certificate.class);
            method.setAccessible(true);
            return new ReflectiveTrustRootFinder(trustManager, method);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        try {
            TrustAnchor trustAnchor = (TrustAnchor) method.invoke(trustManager, cert);
            return trustAnchor != null ? trustAnchor.getTrustedCert() : null;
        } catch (IllegalAccessException e) {
            // This path cannot be reached after setAccessible(true), so it is treated as an
            // internal error.
            throw new AssertionError();
        } catch (InvocationTargetException e) {
            // A failure inside the looked-up method is reported as no trust root.
            return null;
        }
    }
}
