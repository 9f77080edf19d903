// Stand-in for Minecraft (network.packet.s2c.play.TitleS2CPacket): a title shown mid-screen.
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596 {
}
