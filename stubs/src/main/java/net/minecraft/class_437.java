// Stand-in for the game's Screen (class_437): a title, buttons and a focused text field, drawn as text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    /**
     * MENU_BACKGROUND_TEXTURE.
     */
    public static final class_2960 field_49511 = new class_2960("minecraft", "textures/gui/menu_background.png");
    /**
     * title.
     */
    protected final class_2561 field_22785;
    /**
     * client, textRenderer, width and height: set by each init.
     */
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4185> buttons = new ArrayList<>();
    private class_342 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * init: drops the widgets of an earlier init, then lets the screen add them anew.
     */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = new class_327();
        this.field_22789 = width;
        this.field_22790 = height;
        this.buttons.clear();
        this.focused = null;
        method_25426();
    }

    /**
     * init: where a screen adds its widgets.
     */
    protected void method_25426() {
    }

    /**
     * close: back to the game, with no screen.
     */
    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    /**
     * render: draws the buttons, over what the screen drew itself.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : this.buttons) {
            button.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * renderBackgroundTexture: the text client draws no textures.
     */
    public static void method_57737(class_332 context, class_2960 texture, int x, int y, float u, float v, int width, int height) {
    }

    /**
     * addDrawableChild.
     */
    protected void method_37063(class_4185 button) {
        this.buttons.add(button);
    }

    /**
     * addSelectableChild: typing reaches only the focused field here, and the screen draws the
     * field itself, so there is nothing to keep.
     */
    protected void method_25429(class_342 field) {
    }

    /**
     * setInitialFocus.
     */
    protected void method_48265(class_342 field) {
        this.focused = field;
    }

    String title() {
        return this.field_22785.getString();
    }

    /**
     * Presses the first active button with that label.
     */
    void click(String label) {
        for (class_4185 button : this.buttons) {
            if (button.field_22763 && button.label().equals(label)) {
                button.press();
                return;
            }
        }
        System.out.println("no active button: " + label);
    }

    void type(String text) {
        if (this.focused == null) {
            System.out.println("no text field");
        } else {
            this.focused.method_1852(text);
        }
    }
}
