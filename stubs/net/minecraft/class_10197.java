// Stand-in for Minecraft (client.render.entity.equipment.EquipmentRenderer): handed to armour layers; the stand-in draws no armour.
package net.minecraft;

public class class_10197 {
}
