// Stands in for Fabric Loader's Mixin service: tells sponge-mixin where classes, their bytes and
// resources come from (the stand-in's transforming class loader).
package net.fabricmc.loader.impl.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public final class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {

	private IConsumer<MixinEnvironment.Phase> phaseConsumer;

	public StandInMixinService() {
	}

	@Override
	public String getName() {
		return "StandIn";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	/** Kept so that the set-up can move Mixin's phase itself (Mixin applies nothing before DEFAULT). */
	@Override
	@SuppressWarnings("deprecation")
	public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		this.phaseConsumer = phaseConsumer;
	}

	void enterPhase(MixinEnvironment.Phase phase) {
		if (phaseConsumer == null) throw new IllegalStateException("Mixin did not wire the service");
		phaseConsumer.accept(phase);
	}

	IMixinTransformer createTransformer() {
		return getInternal(IMixinTransformerFactory.class).createTransformer();
	}

	/** Console logging: without it, Mixin's apply warnings and errors are lost. */
	@Override
	protected ILogger createLogger(String name) {
		return new LoggerAdapterConsole(name);
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of(StandInPlatformAgent.class.getName());
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return loader().getResourceAsStream(name);
	}

	// IClassProvider

	@Override
	@Deprecated
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name, true, loader());
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, loader());
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, StandInMixinService.class.getClassLoader());
	}

	// IClassBytecodeProvider

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
			throws ClassNotFoundException, IOException {
		String dotted = name.replace('/', '.');
		// The runTransformers flag is ignored here, so the bytes always come untransformed from
		// the parent's class path, whereas Fabric Loader's service passes the flag on to its
		// launcher.
		byte[] bytes = loader().readClassBytes(dotted);
		if (bytes == null) throw new ClassNotFoundException(dotted);
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, readerFlags);
		return node;
	}

	private static StandInClassLoader loader() {
		StandInClassLoader loader = MixinSetup.loader();
		if (loader == null) throw new IllegalStateException("No stand-in class loader has been made");
		return loader;
	}
}
