// The example: plays the host's part, as NeoForge and Minecraft would, and prints what the mod gives back.
package prisara.vaultreveal.example;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultConfig;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.MixinLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import prisara.vaultreveal.VaultRevealNeoForge;
import prisara.vaultreveal.VaultRevealNeoForgeClient;
import prisara.vaultreveal.hook.VaultLootTracker;
import prisara.vaultreveal.platform.Services;

public class VaultRevealExample {
    public static final BlockPos VAULT = new BlockPos(8, 64, 8);
    /**
     * enter() registers a four-stack table under this key on each new server, and the vault's
     * VaultConfig points at the same key, so the vault's rolls come from that table.
     */
    private static final Identifier LOOT_TABLE = Identifier.fromNamespaceAndPath("minecraft", "chests/trial_chambers/reward");
    /**
     * Counts players made by enter(); the pre-increment gives the first one UUID (0, 1), the next
     * (0, 2), so no two players share an identity.
     */
    private static long players;

    public static void main(String[] args) throws Exception {
        // Installed first, before start() or enter() touches any class the mixins change.
        MixinLoader.install("vaultreveal.mixins.json");
        CommandDispatcher<CommandSourceStack> commands = start();
        System.out.println("payloads to the server: " + PayloadRegistrar.TO_SERVER.keySet() + ", to the client: " + PayloadRegistrar.TO_CLIENT.keySet());
        System.out.println("commands: " + commands.getRoot().getChildren().stream().map(node -> node.getName()).toList());
        System.out.println("platform: " + Services.PLATFORM.getPlatformName() + ", " + Services.PLATFORM.getEnvironmentName());

        // A normal vault, with a player holding a plain trial key and aiming the crosshair at it.
        ServerPlayer player = enter(false);
        tick(20);
        // Kept so the printout after opening can be set beside what the vault ejects; the tests
        // assert the two are equal.
        List<ItemStack> previewed = VaultLootTracker.getCurrentPreview();
        System.out.println("\nlooking at the vault with a trial key, previewed: " + previewed);
        System.out.println("HUD frame:\n  " + String.join("\n  ", frame()));
        // Moves z from 5.5 to -5.5, which puts the player 14 blocks along z from the vault's
        // centre at 8.5.
        player.z -= 11;
        tick(1);
        System.out.println("walked 11 blocks away: preview held " + VaultLootTracker.hasData() + ", HUD draw calls " + frame().size());
        // Back to z 5.5, so the key is used from the spot where the preview was made.
        player.z += 11;
        tick(20);
        System.out.println("\nopened the vault, ejected: " + open(player) + ", previewed: " + previewed);
        tick(20);
        System.out.println("asked again: claimed " + VaultLootTracker.isAlreadyRewarded() + ", HUD draw calls " + frame().size());

        // The stub PermissionSet only checks membership, so this set passes any check for
        // COMMANDS_GAMEMASTER.
        CommandSourceStack operator = new CommandSourceStack(new PermissionSet(Set.of(Permissions.COMMANDS_GAMEMASTER)));
        // The command's success text goes through sendSuccess into operator.replies(), which is
        // printed below.
        commands.execute("vaultreveal requirekey false", operator);
        System.out.println("\n> vaultreveal requirekey false: " + operator.replies());
        // A new world and player; the empty hand shows whether a preview still comes once the key
        // requirement is off.
        enter(false).mainHand = ItemStack.EMPTY;
        tick(20);
        System.out.println("a player with no key previewed: " + VaultLootTracker.getCurrentPreview() + ", HUD draw calls " + frame().size());
        try {
            // An empty permission set fails the command's requirement, so execute throws instead
            // of returning.
            commands.execute("vaultreveal requirekey true", new CommandSourceStack(new PermissionSet(Set.of())));
        } catch (CommandSyntaxException e) {
            System.out.println("> vaultreveal requirekey true, by a player who is no game master: " + e.getMessage());
        }
    }

    /** The loader's start: both mod classes constructed on a new mod bus, then the two registration events. */
    public static CommandDispatcher<CommandSourceStack> start() throws ReflectiveOperationException {
        // The marker type limits this bus to events that implement IModBusEvent, which keeps
        // mod-lifecycle events apart from NeoForge.EVENT_BUS.
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        // Both mod classes are built on the same bus, so listeners either one adds there hear the
        // payload event posted below.
        ModList.get().construct(VaultRevealNeoForge.class, modBus);
        ModList.get().construct(VaultRevealNeoForgeClient.class, modBus);
        // Posted only after both constructors have run, so their handlers are registered in time;
        // this is what fills PayloadRegistrar.TO_SERVER and TO_CLIENT.
        modBus.post(new RegisterPayloadHandlersEvent());
        CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
        // Commands are registered through the game bus, not the mod bus, into a dispatcher the
        // caller then runs lines against.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        return commands;
    }

    /** A new world with one vault, and a new client player holding its key, looking at it from 3 blocks away. */
    public static ServerPlayer enter(boolean ominous) {
        LootTable lootTable = new LootTable(4, List.of(new ItemStack(Items.DIAMOND, 1), new ItemStack(Items.EMERALD, 3),
                new ItemStack(Items.GOLDEN_APPLE, 1), new ItemStack(Items.ARROW, 8)));
        // Seed 42 seeds the level's RandomSource, so each world from enter() starts from the same
        // random state and its rolls can be repeated.
        ServerLevel level = new ServerLevel(new MinecraftServer(Map.of(LOOT_TABLE, lootTable)), 42);
        // The OMINOUS property and the key set below always agree; a test swaps the key to check
        // that a mismatch hides the HUD.
        level.setBlock(VAULT, new BlockState(new VaultBlock()).setValue(VaultBlock.OMINOUS, ominous),
                new VaultBlockEntity(new VaultConfig(LOOT_TABLE)));
        ServerPlayer player = new ServerPlayer(level, new UUID(0, ++players));
        // The player stands at (8.5, 64, 5.5), and the vault's centre is at (8.5, 64.5, 8.5):
        // squared distance 0.25 + 9 = 9.25. In the stub ServerPlayer, reach is 4.5 plus a margin,
        // which gives 20.25 at a margin of zero.
        player.x = VAULT.getX() + 0.5;
        player.y = VAULT.getY();
        player.z = VAULT.getZ() - 2.5;
        player.mainHand = new ItemStack(ominous ? Items.OMINOUS_TRIAL_KEY : Items.TRIAL_KEY, 1);
        Minecraft minecraft = Minecraft.getInstance();
        // Client code reads player, level and crosshair target from the Minecraft singleton, so
        // each call to enter() replaces the previous world there.
        minecraft.player = player;
        minecraft.level = level;
        minecraft.hitResult = new BlockHitResult(VAULT);
        return player;
    }

    /** The player uses the key in its main hand on the vault; returns what the vault ejects. */
    public static List<ItemStack> open(ServerPlayer player) {
        // The cast is needed because level() is typed as Level, and this only works for players
        // made by enter().
        return VaultBlockEntity.Server.tryInsertKey((ServerLevel) player.level(), VAULT, player, player.mainHand);
    }

    /**
     * Each pass posts one client tick; the tests show a preview with no crosshair target still
     * present after 200 ticks and gone after the 201st.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    /** The draw calls of one HUD frame on a GUI 320 wide. */
    public static List<String> frame() {
        // With a width of 320, the panel is centred on x = 160. Four stacks are drawn at x 125,
        // 143, 161 and 179, that is, 18 px apart.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320);
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, () -> 1f));
        return graphics.drawn;
    }
}
