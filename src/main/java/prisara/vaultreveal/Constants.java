/*
 * Holds the mod id, the display name and a shared SLF4J logger named after that display name.
 */
package prisara.vaultreveal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "vaultreveal";
    public static final String MOD_NAME = "VaultReveal";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
