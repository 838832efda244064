/*
 * Shows a paged guide with one page per totem item: the item drawn large, a translated title, a
 * wrapped description, and previous and next buttons. method_25394 draws everything by hand each
 * frame and stores the two button rectangles in fields, which method_25402 hit-tests, so clicks go
 * by the last drawn layout. Clicks, scrolling and keys all turn pages through changePage, and
 * every input handler returns true, so the screen consumes all such input.
 */
package de.brarirex.totemplus.client;

import de.brarirex.totemplus.TotemPlusMod;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class TotemGuideScreen extends class_437 {
    /**
     * Page order follows this array; its 18 entries give the page count shown in the header.
     */
    private static final Entry[] ENTRIES = {
            new Entry(TotemPlusMod.WOLF_TOTEM, "guide.totemplus.wolf.title", "guide.totemplus.wolf.desc"),
            new Entry(TotemPlusMod.TELEPORTATION_TOTEM, "guide.totemplus.teleportation.title", "guide.totemplus.teleportation.desc"),
            new Entry(TotemPlusMod.BUILDING_TOTEM, "guide.totemplus.building.title", "guide.totemplus.building.desc"),
            new Entry(TotemPlusMod.FIRE_TOTEM, "guide.totemplus.fire.title", "guide.totemplus.fire.desc"),
            new Entry(TotemPlusMod.SPIDER_TOTEM, "guide.totemplus.spider.title", "guide.totemplus.spider.desc"),
            new Entry(TotemPlusMod.LIGHTNING_TOTEM, "guide.totemplus.lightning.title", "guide.totemplus.lightning.desc"),
            new Entry(TotemPlusMod.HEALING_TOTEM, "guide.totemplus.healing.title", "guide.totemplus.healing.desc"),
            new Entry(TotemPlusMod.GRAVITY_TOTEM, "guide.totemplus.gravity.title", "guide.totemplus.gravity.desc"),
            new Entry(TotemPlusMod.SPEED_TOTEM, "guide.totemplus.speed.title", "guide.totemplus.speed.desc"),
            new Entry(TotemPlusMod.KNOCKBACK_TOTEM, "guide.totemplus.knockback.title", "guide.totemplus.knockback.desc"),
            new Entry(TotemPlusMod.POISON_TOTEM, "guide.totemplus.poison.title", "guide.totemplus.poison.desc"),
            new Entry(TotemPlusMod.COMPACT_TOTEM, "guide.totemplus.compact.title", "guide.totemplus.compact.desc"),
            new Entry(TotemPlusMod.TIME_TOTEM, "guide.totemplus.time.title", "guide.totemplus.time.desc"),
            new Entry(TotemPlusMod.MUTATION_TOTEM, "guide.totemplus.mutation.title", "guide.totemplus.mutation.desc"),
            new Entry(TotemPlusMod.MAGNETISM_TOTEM, "guide.totemplus.magnetism.title", "guide.totemplus.magnetism.desc"),
            new Entry(TotemPlusMod.SHADOW_TOTEM, "guide.totemplus.shadow.title", "guide.totemplus.shadow.desc"),
            new Entry(TotemPlusMod.INF_TOTEM, "guide.totemplus.inf.title", "guide.totemplus.inf.desc"),
            new Entry(TotemPlusMod.CHAOS_TOTEM, "guide.totemplus.chaos.title", "guide.totemplus.chaos.desc")
    };

    /**
     * Zero-based index into ENTRIES; changePage keeps it between 0 and ENTRIES.length - 1, so
     * ENTRIES[page] stays in range.
     */
    private int page = 0;
    /**
     * Written by each render and read by the click handler; before the first render the widths are
     * 0, so no click can hit either button.
     */
    private int previousX;
    private int previousY;
    private int previousW;
    private int previousH;
    private int nextX;
    private int nextY;
    private int nextW;
    private int nextH;

    public TotemGuideScreen() {
        super(class_2561.method_43471("screen.totemplus.guide.title"));
    }

    public boolean method_25421() {
        return false;
    }

    /**
     * Empty body: the full-screen fill at the start of method_25394 is the only backdrop drawn.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, -301989888);
        // The panel is at most 430 by 260 and shrinks with the window: at 320 by 240, panelW =
        // 292, panelH = 216, x = 14 and y = (240 - 216) / 2 - 4 = 8.
        int panelW = Math.min(430, field_22789 - 28);
        int panelH = Math.min(260, field_22790 - 24);
        int x = (field_22789 - panelW) / 2;
        int y = (field_22790 - panelH) / 2 - 4;
        context.method_25294(x, y, x + panelW, y + panelH, -14543865);
        context.method_49601(x, y, panelW, panelH, -15270);
        context.method_49601(x + 4, y + 4, panelW - 8, panelH - 8, -8631013);

        Entry entry = ENTRIES[this.page];
        context.method_27534(this.field_22793, class_2561.method_43471("screen.totemplus.guide.title").method_27692(class_124.field_1065), field_22789 / 2, y + 13, 16770442);
        context.method_27534(this.field_22793, class_2561.method_43469("screen.totemplus.guide.page", this.page + 1, ENTRIES.length).method_27692(class_124.field_1068), field_22789 / 2, y + 28, 16777215);

        // 108-pixel item box; drawing at offset 22 with scale 4 centres a 16-pixel icon, since 16
        // * 4 = 64 and (108 - 64) / 2 = 22.
        context.method_25294(x + 24, y + 54, x + 132, y + 162, 1429085196);
        context.method_49601(x + 24, y + 54, 108, 108, -1433773534);
        drawLargeItem(context, new class_1799(entry.item()), x + 46, y + 76, 4.0F);

        int textX = x + 155;
        // The text column ends 22 pixels inside the panel's right edge; a 430-wide panel gives 253
        // pixels.
        int textW = panelW - 177;
        context.method_27535(this.field_22793, class_2561.method_43471(entry.titleKey()).method_27695(class_124.field_1054, class_124.field_1067), textX, y + 59, 16777215);
        List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43471(entry.descKey()).method_27692(class_124.field_1068), textW);

        int textY = y + 83;

        // Only the first 7 wrapped lines are drawn, 13 pixels apart, reaching y + 161; longer
        // descriptions are cut off.
        for(int i = 0; i < Math.min(lines.size(), 7); ++i) {
            context.method_35720(this.field_22793, lines.get(i), textX, textY + i * 13, 15921906);
        }

        context.method_27535(this.field_22793, class_2561.method_43471("screen.totemplus.guide.controls").method_27692(class_124.field_1080), x + 18, y + panelH - 52, 13158600);
        this.previousW = 96;
        this.previousH = 20;
        this.nextW = 96;
        this.nextH = 20;
        // Buttons are placed against the whole screen, not the panel: each is 96 wide, previous
        // ends at width / 2 - 16 and next starts at width / 2 + 16, leaving a centred 32-pixel
        // gap.
        this.previousX = field_22789 / 2 - 112;
        this.nextX = field_22789 / 2 + 16;
        this.previousY = field_22790 - 34;
        this.nextY = field_22790 - 34;
        // The active flags use the same page bounds as the click handler, so a greyed-out button
        // also ignores clicks.
        this.drawButton(context, this.previousX, this.previousY, this.previousW, this.previousH, class_2561.method_43471("screen.totemplus.guide.previous"), this.page > 0, mouseX, mouseY);
        this.drawButton(context, this.nextX, this.nextY, this.nextW, this.nextH, class_2561.method_43471("screen.totemplus.guide.next"), this.page < ENTRIES.length - 1, mouseX, mouseY);
    }

    private void drawLargeItem(class_332 context, class_1799 stack, int x, int y, float scale) {
        // Saving the transform here and restoring it after confines the translation and scale to
        // this item; translating before scaling keeps x and y in unscaled screen pixels.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 100.0F);
        context.method_51448().method_22905(scale, scale, 1.0F);
        context.method_51427(stack, 0, 0);
        context.method_51448().method_22909();
    }

    private void drawButton(class_332 context, int x, int y, int w, int h, class_2561 text, boolean active, int mouseX, int mouseY) {
        // Bounds are half-open, x inclusive and x + w exclusive, and an inactive button never
        // counts as hovered.
        boolean hovered = active && mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
        int bg = !active ? -14013910 : (hovered ? -7631989 : -10790053);
        int border = !active ? -12237499 : (hovered ? -1 : -3158065);
        int textColor = !active ? -7697782 : -1;
        context.method_25294(x, y, x + w, y + h, bg);
        context.method_49601(x, y, w, h, border);
        context.method_27534(this.field_22793, text, x + w / 2, y + 6, textColor);
    }

    private void changePage(int amount) {
        // Clamps instead of wrapping: on page 17, adding 1 gives min(17, 18) = 17; on page 0,
        // subtracting 1 gives max(0, -1) = 0.
        this.page = Math.max(0, Math.min(ENTRIES.length - 1, this.page + amount));
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 turns pages, yet every branch returns true, so other buttons and misses
        // are still consumed.
        if (button != 0) {
            return true;
        } else {
            // Uses the rectangles stored by the last method_25394 call, with the same half-open
            // bounds as drawButton.
            if (this.page > 0 && mouseX >= this.previousX && mouseX < this.previousX + this.previousW && mouseY >= this.previousY && mouseY < this.previousY + this.previousH) {
                this.changePage(-1);
                return true;
            } else {
                if (this.page < ENTRIES.length - 1 && mouseX >= this.nextX && mouseX < this.nextX + this.nextW && mouseY >= this.nextY && mouseY < this.nextY + this.nextH) {
                    this.changePage(1);
                    return true;
                } else {
                    return true;
                }
            }
        }
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Negative vertical scroll moves forward and positive moves back; a purely horizontal
        // scroll changes nothing but is still reported handled.
        if (verticalAmount < 0.0) {
            this.changePage(1);
        } else if (verticalAmount > 0.0) {
            this.changePage(-1);
        }

        return true;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // 256 closes the screen; 262 or 267 go forward, 263 or 266 go back; all other keys are
        // swallowed.
        if (keyCode == 256) {
            class_310.method_1551().method_1507(null);
            return true;
        } else if (keyCode != 262 && keyCode != 267) {
            if (keyCode != 263 && keyCode != 266) {
                return true;
            } else {
                this.changePage(-1);
                return true;
            }
        } else {
            this.changePage(1);
            return true;
        }
    }

    private record Entry(class_1792 item, String titleKey, String descKey) {
    }
}
