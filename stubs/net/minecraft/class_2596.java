// Stand-in for Minecraft (network.packet.Packet): something sent over a connection.
package net.minecraft;

public interface class_2596 {
}
