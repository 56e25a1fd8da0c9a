// Stand-in for Minecraft's GUI drawing: records each call in order, for the host to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final int guiWidth;

    public GuiGraphicsExtractor(int guiWidth) { this.guiWidth = guiWidth; }

    public int guiWidth() { return guiWidth; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        drawn.add(String.format("gradient %d %d %d %d %08x %08x", x1, y1, x2, y2, top, bottom));
    }

    public void item(ItemStack stack, int x, int y) { drawn.add("item " + stack + " at " + x + " " + y); }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) { drawn.add("count " + stack + " at " + x + " " + y); }
}
