/*
 * Gives the app's own package a signing certificate under Robolectric: when a caller asks
 * getPackageInfo for signatures and Robolectric has none, the certificate bytes are read from the
 * test classpath and set as the package's only signature.
 */
package com.zenmedex.house;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The host's part that Robolectric lacks: an installed app is always signed, so the app's own
 * package answers with a signing certificate (a test one, src/test/resources/host-cert.der).
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {
  @Implementation
  @Override
  protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    PackageInfo info = super.getPackageInfo(packageName, flags);
    // Only fills in when signatures were asked for and none exist, so signatures a test sets
    // itself are kept and calls without GET_SIGNATURES return the info unchanged.
    if (info.signatures == null && (flags & PackageManager.GET_SIGNATURES) != 0) {
      try (InputStream in = SignedPackageManager.class.getResourceAsStream("/host-cert.der")) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the resource in 4096-byte chunks until read reports end of stream with -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
        info.signatures = new Signature[] {new Signature(out.toByteArray())};
      } catch (java.io.IOException e) {
        // getPackageInfo may only throw NameNotFoundException, so a read failure is rethrown
        // unchecked.
        throw new IllegalStateException(e);
      }
    }
    return info;
  }
}
