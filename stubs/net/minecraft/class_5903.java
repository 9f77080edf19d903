// Stand-in for Minecraft (network.packet.s2c.play.SubtitleS2CPacket): the subtitle under a title.
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596 {
}
