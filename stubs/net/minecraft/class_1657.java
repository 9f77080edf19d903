// Stand-in for Minecraft (entity.player.PlayerEntity): a player's profile, inventory and hands, game mode, sleeping and open screen.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;

public abstract class class_1657 extends class_1309 {
	private final GameProfile profile;
	private final class_1661 inventory = new class_1661(this);
	private class_1934 gameMode = class_1934.field_9215;
	/** The open container screen's handler, null when none is open. */
	public class_1703 field_7512;
	private int nextSyncId;

	protected class_1657(class_1937 world, GameProfile profile) {
		super(class_1299.field_6097, world);
		this.profile = profile;
		method_5826(profile.id());
	}

	public GameProfile method_7334() { return profile; }

	@Override
	public class_2561 method_5477() { return class_2561.method_43470(profile.name()); }

	public class_1661 method_31548() { return inventory; }

	// ---- hands and equipment come from the inventory ----

	@Override
	public class_1799 method_5998(class_1268 hand) {
		return inventory.equipped(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
	}

	@Override
	public class_1799 method_6047() { return inventory.equipped(class_1304.field_6173); }

	@Override
	public class_1799 method_6079() { return inventory.equipped(class_1304.field_6171); }

	@Override
	public class_1799 method_6118(class_1304 slot) { return inventory.equipped(slot); }

	@Override
	public void method_5673(class_1304 slot, class_1799 stack) { inventory.equip(slot, stack); }

	// ---- game mode ----

	public class_1934 gameMode() { return gameMode; }

	public void setGameMode(class_1934 mode) { gameMode = mode; }

	@Override
	public boolean method_7325() { return gameMode == class_1934.field_9219; }

	public boolean method_68878() { return gameMode == class_1934.field_9220; }

	// ---- messages (a server player records them) ----

	/** Chat (overlay false) or the action bar (overlay true). */
	public void method_7353(class_2561 message, boolean overlay) {
	}

	// ---- sleeping (the position is kept by class_1309) ----

	/** Lies down in the bed at the position, as using a bed does; fires START_SLEEPING. */
	public void sleep(class_2338 bed) {
		method_18402(bed);
		EntitySleepEvents.START_SLEEPING.invoker().onStartSleeping(this, bed);
	}

	public void wakeUp() {
		method_7358(false, true);
	}

	/** Gets up from the bed; fires STOP_SLEEPING with the bed's position. */
	public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
		class_2338 bed = method_18398().orElse(null);
		if (bed == null) return;
		method_18399();
		EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this, bed);
	}

	// ---- screens ----

	/** Opens a container screen made by the factory (closing any open one); the handler's sync id. */
	public OptionalInt method_17355(class_3908 factory) {
		if (factory == null) return OptionalInt.empty();
		if (field_7512 != null) method_7346();
		nextSyncId = nextSyncId % 100 + 1;
		class_1703 handler = factory.createMenu(nextSyncId, inventory, this);
		if (handler == null) return OptionalInt.empty();
		field_7512 = handler;
		screenOpened(factory.method_5476());
		return OptionalInt.of(handler.field_7763);
	}

	protected void screenOpened(class_2561 title) {
	}

	public void method_7346() {
		if (field_7512 == null) return;
		class_1703 handler = field_7512;
		field_7512 = null;
		handler.method_7595(this);
		screenClosed();
	}

	protected void screenClosed() {
	}

	/** Throws the stack from the player's eyes as an item entity. */
	public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
		if (stack.method_7960()) return null;
		class_1542 item = new class_1542(method_73183(), method_23317(), method_23320() - 0.3, method_23321(), stack);
		method_73183().method_8649(item);
		return item;
	}
}
