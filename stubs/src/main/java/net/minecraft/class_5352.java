// Stand-in for the game's ResourcePackSource (class_5352): where a pack comes from.
package net.minecraft;

public enum class_5352 {
    field_25348
}
