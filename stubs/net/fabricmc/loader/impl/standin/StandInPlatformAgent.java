// Stands in for Fabric Loader's Mixin platform agent: tells Mixin the side is the client, so the
// configs' "client" mixins apply.
package net.fabricmc.loader.impl.standin;

import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

public final class StandInPlatformAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {

	public StandInPlatformAgent() {
	}

	@Override
	public void init() {
	}

	@Override
	public String getSideName() {
		return "CLIENT";
	}

	@Override
	public Collection<IContainerHandle> getMixinContainers() {
		return List.of();
	}
}
