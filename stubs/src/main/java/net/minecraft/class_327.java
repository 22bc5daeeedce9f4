// Stand-in for the game's TextRenderer (class_327): the text client prints text, so it measures none.
package net.minecraft;

public final class class_327 {
}
