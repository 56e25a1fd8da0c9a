/*
 * Draws the vault preview as a panel centered at the top of the HUD: a dark background, a
 * one-pixel border and up to nine item slots per row. All state is read from the tracker and the
 * config flags. The border colors differ for an ominous vault. Nothing is drawn if the vault has
 * already rewarded the player, if the list is empty, or if the client requires a key the player is
 * not holding in either hand.
 */
package prisara.vaultreveal.client;

import prisara.vaultreveal.config.VaultRevealConfig;
import prisara.vaultreveal.hook.VaultLootTracker;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class VaultRevealRenderer {

    private static final int SLOT_SIZE = 18;
    private static final int PADDING = 6;

    /**
     * 渲染 HUD 预览
     */
    public static void render(GuiGraphicsExtractor graphics, float partialTick) {
        if (!VaultLootTracker.hasData()) return;
        if (!VaultRevealConfig.clientEnabled) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.gui.screen() != null) return;

        List<ItemStack> items = VaultLootTracker.getCurrentPreview();
        boolean rewarded = VaultLootTracker.isAlreadyRewarded();
        boolean ominous = VaultLootTracker.isOminous();

        // 已经获得奖励或没有物品时不显示
        if (rewarded || items.isEmpty()) return;

        // 检查客户端配置的钥匙要求
        if (VaultRevealConfig.clientRequireKey && !hasCorrectKey(mc, ominous)) {
            return;
        }

        Font font = mc.font;

        // 计算布局
        int slotsPerRow = Math.min(items.size(), 9);
        // Ceiling division; for example, 20 items give 9 per row and (20 + 8) / 9 = 3 rows, so the
        // panel is 9*18 + 12 = 174 by 3*18 + 12 = 66 pixels. The empty-list return above keeps
        // slotsPerRow from being zero here.
        int rows = Math.max(1, (items.size() + slotsPerRow - 1) / slotsPerRow);
        int panelWidth = slotsPerRow * SLOT_SIZE + PADDING * 2;
        int panelHeight = rows * SLOT_SIZE + PADDING * 2;

        // 屏幕位置（顶部居中）
        int x = (graphics.guiWidth() - panelWidth) / 2;
        // The panel sits a fixed 10 pixels below the top edge, and x centers it on the scaled GUI
        // width.
        int y = 10;

        // 颜色
        int bgColor = 0xF0100010;
        int borderColorTop = ominous ? 0x50FF5555 : 0x505000FF;
        int borderColorBottom = ominous ? 0x507F0000 : 0x5028007F;

        // 绘制背景边框
        graphics.fill(x - 1, y, x + panelWidth + 1, y + panelHeight, bgColor);
        graphics.fill(x, y - 1, x + panelWidth, y + panelHeight + 1, bgColor);

        // 绘制渐变边框
        graphics.fillGradient(x, y, x + panelWidth, y + 1, borderColorTop, borderColorTop);
        graphics.fillGradient(x, y + panelHeight - 1, x + panelWidth, y + panelHeight, borderColorBottom, borderColorBottom);
        // The side edges blend from the top color to the bottom one, spanning only between the
        // one-pixel top and bottom lines.
        graphics.fillGradient(x, y + 1, x + 1, y + panelHeight - 1, borderColorTop, borderColorBottom);
        graphics.fillGradient(x + panelWidth - 1, y + 1, x + panelWidth, y + panelHeight - 1, borderColorTop, borderColorBottom);

        // 绘制物品
        int startX = x + PADDING;
        int startY = y + PADDING;

        for (int i = 0; i < items.size(); i++) {
            // Slots are laid out row by row; for example, item 10 with 9 per row lands in column 1
            // of row 1, at startX + 18 and startY + 18.
            int slotX = startX + (i % slotsPerRow) * SLOT_SIZE;
            int slotY = startY + (i / slotsPerRow) * SLOT_SIZE;

            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                // 绘制物品
                graphics.item(stack, slotX + 1, slotY + 1);
                // 绘制数量
                graphics.itemDecorations(font, stack, slotX + 1, slotY + 1);
            }
        }
    }

    /**
     * 检查玩家是否持有正确的钥匙
     */
    private static boolean hasCorrectKey(Minecraft mc, boolean vaultIsOminous) {
        // Either hand counts. An ominous vault accepts only the ominous trial key, and a normal
        // vault accepts only the plain trial key.
        ItemStack mainHand = mc.player.getMainHandItem();
        ItemStack offHand = mc.player.getOffhandItem();

        if (vaultIsOminous) {
            return mainHand.is(Items.OMINOUS_TRIAL_KEY) ||
                   offHand.is(Items.OMINOUS_TRIAL_KEY);
        } else {
            return mainHand.is(Items.TRIAL_KEY) ||
                   offHand.is(Items.TRIAL_KEY);
        }
    }

    public static void renderTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }
}
