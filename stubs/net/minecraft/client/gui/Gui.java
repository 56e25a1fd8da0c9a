// Stand-in for Minecraft's GUI: the screen that is open, if any.
package net.minecraft.client.gui;

public class Gui {
    private Object screen;

    public Object screen() { return screen; }

    public void setScreen(Object screen) { this.screen = screen; }
}
