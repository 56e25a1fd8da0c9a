/*
 * Registers /vaultreveal requirekey <bool> for sources with gamemaster permission; it writes the
 * shared requireKey flag and reports the new state.
 */
package prisara.vaultreveal.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import prisara.vaultreveal.config.VaultRevealConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

/**
 * VaultReveal 命令 (服务端)
 */
public class VaultRevealCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("vaultreveal")
                .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                .then(Commands.literal("requirekey")
                    .then(Commands.argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            VaultRevealConfig.requireKey = value;
                            String state = value ? "enabled" : "disabled";
                            Component msg = Component.literal("VaultReveal key requirement " + state);
                            // Passing true also broadcasts the feedback to other operators.
                            context.getSource().sendSuccess(() -> msg, true);
                            // Returning 1 reports one successful execution to Brigadier.
                            return 1;
                        })
                    )
                )
        );
    }
}
