// Stand-in for Minecraft (network.packet.s2c.play.TitleFadeS2CPacket): how long a title fades in, stays and fades out.
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) implements class_2596 {
}
