// Stand-in for Minecraft (village.TradedItem): an item and count a trade asks for.
package net.minecraft;

public record class_9306(class_1792 item, int count) {
}
