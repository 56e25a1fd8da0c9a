/*
 * Provides a static init hook that the mod constructor calls first; its body is empty.
 */
package prisara.vaultreveal;

public class CommonClass {
    public static void init() {
    }
}
