// Stands in for Fabric Loader's EnvType: which side a class belongs to.
package net.fabricmc.api;

public enum EnvType {
	CLIENT,
	SERVER
}
