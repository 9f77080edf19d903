// Stand-in for Minecraft (command.CommandRegistryAccess): registry lookups for command arguments (none are needed here).
package net.minecraft;

public class class_7157 {
}
