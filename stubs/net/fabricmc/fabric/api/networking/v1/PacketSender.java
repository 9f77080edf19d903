// Stand-in for Fabric API's PacketSender: what a connection sends payloads through (the stand-in's sends go through the Networking classes).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
