// Stand-in for Minecraft's client: its player, level, crosshair target, GUI and font; work runs at once.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public Level level;
    public HitResult hitResult;
    public final Gui gui = new Gui();
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }

    public void execute(Runnable task) { task.run(); }
}
