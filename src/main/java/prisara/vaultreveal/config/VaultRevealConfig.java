/*
 * Mutable static on/off flags, read and written directly by the other classes.
 */
package prisara.vaultreveal.config;

public class VaultRevealConfig {

    // 服务端配置
    public static boolean enabled = true;
    public static boolean requireKey = true;

    // 客户端配置
    public static boolean clientEnabled = true;
    public static boolean clientRequireKey = true;
}
