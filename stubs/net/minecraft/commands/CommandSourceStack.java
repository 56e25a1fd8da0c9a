// Stand-in for Minecraft's command source: its permissions, and the replies it was sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.PermissionSet;

public record CommandSourceStack(PermissionSet permissions, List<String> replies) {
    public CommandSourceStack(PermissionSet permissions) { this(permissions, new ArrayList<>()); }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { replies.add(message.get().getString()); }
}
