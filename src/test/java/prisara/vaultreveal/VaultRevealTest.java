package prisara.vaultreveal;

import static org.junit.jupiter.api.Assertions.*;
import static prisara.vaultreveal.example.VaultRevealExample.*;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import prisara.vaultreveal.config.VaultRevealConfig;
import prisara.vaultreveal.hook.VaultLootTracker;
import prisara.vaultreveal.network.VaultConfigPayload;
import prisara.vaultreveal.network.VaultPreviewPayload;
import prisara.vaultreveal.network.VaultRequestPayload;
import prisara.vaultreveal.platform.Services;

class VaultRevealTest {
    private static final CommandSourceStack OPERATOR = new CommandSourceStack(new PermissionSet(Set.of(Permissions.COMMANDS_GAMEMASTER)));

    @BeforeEach
    void reset() {
        VaultLootTracker.reset();
        VaultRevealConfig.requireKey = true;
        VaultRevealConfig.clientRequireKey = true;
        Minecraft.getInstance().gui.setScreen(null);
    }

    private static String ask() {
        Services.PLATFORM.sendToServer(new VaultRequestPayload(VAULT));
        return VaultLootTracker.getCurrentPreview().toString();
    }

    private static List<ItemStack> open(ServerPlayer player) {
        return VaultBlockEntity.Server.tryInsertKey((ServerLevel) player.level(), VAULT, player, player.mainHand);
    }

    @Test
    void startRegistersThePayloadsAndTheCommand() {
        assertEquals(Set.of(VaultRequestPayload.TYPE), PayloadRegistrar.TO_SERVER.keySet());
        assertEquals(Set.of(VaultPreviewPayload.TYPE, VaultConfigPayload.TYPE), PayloadRegistrar.TO_CLIENT.keySet());
        assertEquals("vaultreveal", MixinSession.commands.getRoot().getChildren().get(0).getName());
    }
}
