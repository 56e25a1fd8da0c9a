// Stand-in for NeoForge's launch environment: runs here are development runs.
package net.neoforged.fml.loading;

public class FMLEnvironment {
    public static boolean production = false;
}
