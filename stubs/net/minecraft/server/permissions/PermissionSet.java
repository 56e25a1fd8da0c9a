// Stand-in for Minecraft's permission set: the permissions a source holds.
package net.minecraft.server.permissions;

import java.util.Set;

public record PermissionSet(Set<String> granted) {
    public boolean hasPermission(String permission) { return granted.contains(permission); }
}
