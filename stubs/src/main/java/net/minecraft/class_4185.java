// Stand-in for the game's ButtonWidget (class_4185) and its builder: a label the player clicks.
package net.minecraft;

import java.util.function.Consumer;

public final class class_4185 {
    /**
     * active: an inactive button shows, but can't be pressed.
     */
    public boolean field_22763 = true;
    private final Consumer<class_4185> onPress;
    private class_2561 message;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /**
     * builder.
     */
    public static class_7845 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_7845(new class_4185(message, onPress));
    }

    /**
     * setMessage.
     */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * render.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("  [" + label() + "]" + (this.field_22763 ? "" : " (inactive)"));
    }

    String label() {
        return this.message.getString();
    }

    void press() {
        this.onPress.accept(this);
    }

    /**
     * Builder: the text client lays nothing out, so it keeps no dimensions.
     */
    public static final class class_7845 {
        private final class_4185 button;

        private class_7845(class_4185 button) {
            this.button = button;
        }

        /**
         * dimensions.
         */
        public class_7845 method_46434(int x, int y, int width, int height) {
            return this;
        }

        /**
         * build.
         */
        public class_4185 method_46431() {
            return this.button;
        }
    }
}
