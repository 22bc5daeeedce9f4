// Stand-in for the game's TextFieldWidget (class_342): holds its text and prints it.
package net.minecraft;

public final class class_342 {
    private String text = "";
    private int maxLength = 32;

    /**
     * The text client lays nothing out, so position, size and narration go unused.
     */
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
    }

    /**
     * setMaxLength.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * setText: cut to the max length, as the game does.
     */
    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
    }

    /**
     * getText.
     */
    public String method_1882() {
        return this.text;
    }

    /**
     * render.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("  [text field: " + this.text + "]");
    }
}
