// Stand-in for the game's Util (class_156): only the desktop's file browser.
package net.minecraft;

import java.net.URI;

public final class class_156 {
    private class_156() {
    }

    /**
     * getOperatingSystem.
     */
    public static class_158 method_668() {
        return class_158.HEADLESS;
    }

    /**
     * The desktop the client runs on; here there is none, so opening prints what it was asked.
     */
    public enum class_158 {
        HEADLESS;

        /**
         * open: shows uri in the file browser.
         */
        public void method_673(URI uri) {
            System.out.println("[file browser] open " + uri);
        }
    }
}
