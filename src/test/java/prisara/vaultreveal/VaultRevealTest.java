/*
 * End-to-end tests of the mod through the host helpers in VaultRevealExample. MixinSession starts
 * the mod once per launcher session, so static tracker and config state would carry from one test
 * to the next unless reset() clears it first. Each test builds fresh worlds and players with
 * enter(), drives them with ask, tick, open and frame, and checks the preview, the HUD draw calls
 * and the command replies.
 */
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
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import prisara.vaultreveal.config.VaultRevealConfig;
import prisara.vaultreveal.hook.VaultLootTracker;
import prisara.vaultreveal.network.VaultConfigPayload;
import prisara.vaultreveal.network.VaultPreviewPayload;
import prisara.vaultreveal.network.VaultRequestPayload;
import prisara.vaultreveal.platform.Services;

class VaultRevealTest {
    private final CommandSourceStack operator = new CommandSourceStack(new PermissionSet(Set.of(Permissions.COMMANDS_GAMEMASTER)));

    /**
     * Needed because the mod is started only once: a preview, a key setting or an open screen left
     * by one test would otherwise change the next.
     */
    @BeforeEach
    void reset() {
        VaultLootTracker.reset();
        VaultRevealConfig.requireKey = true;
        VaultRevealConfig.clientRequireKey = true;
        Minecraft.getInstance().gui.setScreen(null);
    }

    /**
     * The preview is read straight after the send, so this expects the server's reply to have been
     * handled by the time sendToServer returns.
     */
    private static String ask() {
        Services.PLATFORM.sendToServer(new VaultRequestPayload(VAULT));
        return VaultLootTracker.getCurrentPreview().toString();
    }

    @Test
    void startRegistersThePayloadsAndTheCommand() {
        assertEquals(Set.of(VaultRequestPayload.TYPE), PayloadRegistrar.TO_SERVER.keySet());
        assertEquals(Set.of(VaultPreviewPayload.TYPE, VaultConfigPayload.TYPE), PayloadRegistrar.TO_CLIENT.keySet());
        // get(0) assumes vaultreveal is the first, and here the only, root command.
        assertEquals("vaultreveal", MixinSession.commands.getRoot().getChildren().get(0).getName());
    }

    @Test
    void lookingAtAVaultShowsItsRollInTheHud() {
        enter(false);
        VaultRevealConfig.clientEnabled = false;
        tick(20);
        List<ItemStack> items = VaultLootTracker.getCurrentPreview();
        assertEquals(4, items.size());
        List<String> drawn = frame();
        for (int i = 0; i < items.size(); i++) {
            // Slots are 18 px apart, starting at x 125 on row y 17; for items 0 to 3 that is x
            // 125, 143, 161 and 179.
            assertTrue(drawn.contains("item " + items.get(i) + " at " + (125 + 18 * i) + " 17"), drawn::toString);
        }
    }

    @Test
    void serverAnswersOnlyReachableVaultsAndKeyHolders() {
        enter(false).mainHand = ItemStack.EMPTY;
        // The client flag is set false by hand, and the assertion after ask() shows that the
        // exchange puts it back to the server's requireKey, which is true after reset().
        VaultRevealConfig.clientRequireKey = false;
        assertEquals("[]", ask());
        assertTrue(VaultRevealConfig.clientRequireKey);
        // Moves z from 5.5 to 2.5, which is 6 blocks along z from the vault's centre; the squared
        // distance is 36.25, beyond the stub's reach of 4.5 squared (20.25) plus its margin.
        enter(false).z -= 3;
        assertEquals("[]", ask());

        // Once this player has opened the vault, a request gets an empty preview that is flagged
        // as already rewarded.
        open(enter(false));
        assertEquals("[]", ask());
        assertTrue(VaultLootTracker.isAlreadyRewarded());

        enter(false);
        // Asking twice without opening gives the same roll, so the preview is stable for one
        // player and vault.
        assertEquals(ask(), ask());
        enter(true);
        ask();
        assertTrue(VaultLootTracker.isOminous());
    }

    @Test
    void hudDrawsNothingForTheWrongKeyAnOpenScreenOrAClaimedVault() {
        // An ominous vault with a plain key: the tracker still has the data, but the HUD draws
        // nothing.
        enter(true).mainHand = new ItemStack(Items.TRIAL_KEY, 1);
        ask();
        assertTrue(VaultLootTracker.hasData());
        assertEquals(List.of(), frame());

        ServerPlayer player = enter(false);
        ask();
        // Any non-null screen is enough to hide the HUD; clearing it brings the panel back.
        Minecraft.getInstance().gui.setScreen(new Object());
        assertEquals(List.of(), frame());
        Minecraft.getInstance().gui.setScreen(null);
        assertFalse(frame().isEmpty());
        open(player);
        ask();
        assertEquals(List.of(), frame());
    }

    @Test
    void twelveItemsMakeAPanelNineSlotsWideAndTwoRowsHigh() {
        enter(false);
        VaultLootTracker.onPreviewReceived(Collections.nCopies(12, new ItemStack(Items.DIAMOND, 1)), VAULT, false, false);
        List<String> drawn = frame();
        // The panel spans 176 px (72 to 248): nine 18 px slots make 162, plus 7 px on either side,
        // centred on 160. Its height of 48 (10 to 58) holds two 18 px rows plus 12.
        assertEquals("fill 72 10 248 58 f0100010", drawn.get(0));
        assertTrue(drawn.contains("item 1 diamond at 116 35"), drawn::toString);
    }

    @Test
    void openingEjectsThePreviewedItemsAndOthersGetANormalRoll() {
        ServerPlayer viewer = enter(false);
        String previewed = ask();
        // The opener gets exactly the stacks that were previewed, in the same order.
        assertEquals(previewed, open(viewer).toString());
        // A second player in the same level, with a random UUID, still gets four stacks, but not
        // the roll the first player saw.
        List<ItemStack> normal = open(new ServerPlayer((ServerLevel) viewer.level(), UUID.randomUUID()));
        assertEquals(4, normal.size());
        assertNotEquals(previewed, normal.toString());
        ask();
        assertTrue(VaultLootTracker.isAlreadyRewarded());
    }

    @Test
    void gameMasterTurnsTheKeyRequirementOff() throws CommandSyntaxException {
        MixinSession.commands.execute("vaultreveal requirekey false", operator);
        assertEquals(List.of("VaultReveal key requirement disabled"), operator.replies());
        enter(false).mainHand = ItemStack.EMPTY;
        // With the requirement off, a player holding no key still gets a preview, and the client
        // flag follows the server to false.
        assertNotEquals("[]", ask());
        assertFalse(VaultRevealConfig.clientRequireKey);
    }

    @Test
    void otherSourcesAndBadValuesAreRefused() {
        CommandSourceStack player = new CommandSourceStack(new PermissionSet(Set.of()));
        // A source with no permissions is refused, and a word other than true or false fails to
        // parse; neither one changes requireKey.
        assertThrows(CommandSyntaxException.class, () -> MixinSession.commands.execute("vaultreveal requirekey false", player));
        assertThrows(CommandSyntaxException.class, () -> MixinSession.commands.execute("vaultreveal requirekey maybe", operator));
        assertTrue(VaultRevealConfig.requireKey);
    }

    @Test
    void previewExpiresAfterItsTimeoutOrWhenThePlayerWalksAway() {
        enter(false);
        ask();
        // With no crosshair target, the preview lasts exactly 200 ticks and is cleared on the
        // 201st.
        Minecraft.getInstance().hitResult = null;
        tick(200);
        assertTrue(VaultLootTracker.hasData());
        tick(1);
        assertFalse(VaultLootTracker.hasData());

        ServerPlayer player = enter(false);
        ask();
        // Moves z from 5.5 to -2.5, which is 11 blocks along z from the vault's centre; one tick
        // is enough to drop the preview.
        player.z -= 8;
        tick(1);
        assertFalse(VaultLootTracker.hasData());
    }
}
