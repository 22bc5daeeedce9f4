// Stand-in for the game's DrawContext (class_332): draws text by printing it, a line each.
package net.minecraft;

public final class class_332 {
    /**
     * drawCenteredTextWithShadow: position and colour don't show in a printed line.
     */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println("  " + text.getString());
    }
}
