// Stand-in for the game's Identifier (class_2960): a namespaced resource path.
package net.minecraft;

public record class_2960(String namespace, String path) {
}
