package prisara.vaultreveal;

import com.mojang.brigadier.CommandDispatcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.fml.loading.MixinLoader;
import prisara.vaultreveal.example.VaultRevealExample;

/**
 * Applies the mixins before any class they target loads, then starts the mod once for all tests.
 */
public class MixinSession implements LauncherSessionListener {
    static CommandDispatcher<CommandSourceStack> commands;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        MixinLoader.install("vaultreveal.mixins.json");
        try {
            commands = VaultRevealExample.start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
