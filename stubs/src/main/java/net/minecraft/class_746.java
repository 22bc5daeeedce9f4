// Stand-in for the game's ClientPlayerEntity (class_746): only its chat.
package net.minecraft;

public final class class_746 {
    /**
     * sendMessage: prints the line as the chat shows it.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }
}
