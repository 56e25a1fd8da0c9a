/*
 * Holds the first platform helper that ServiceLoader finds; if none is registered, class
 * initialisation fails with IllegalStateException.
 */
package prisara.vaultreveal.platform;

import java.util.ServiceLoader;

import prisara.vaultreveal.platform.services.IPlatformHelper;

public class Services {
    /**
     * The loader's platform helper, found through META-INF/services.
     */
    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst()
            .orElseThrow(() -> new IllegalStateException("No platform helper for " + IPlatformHelper.class.getName()));
}
