// Stand-in for Minecraft's permissions.
package net.minecraft.server.permissions;

public class Permissions {
    public static final String COMMANDS_GAMEMASTER = "commands.gamemaster";
}
