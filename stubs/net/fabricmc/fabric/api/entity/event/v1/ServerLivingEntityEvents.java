// Stands in for Fabric API's ServerLivingEntityEvents (only AFTER_DAMAGE is used).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
	private ServerLivingEntityEvents() {}

	/**
	 * Fired after a living entity was damaged on the server: baseDamageTaken before armour and
	 * the like, damageTaken what it really lost, blocked whether a shield took the hit.
	 */
	public static final Event<AfterDamage> AFTER_DAMAGE = EventFactory.createArrayBacked(AfterDamage.class,
			listeners -> (entity, source, baseDamageTaken, damageTaken, blocked) -> {
				for (AfterDamage listener : listeners)
					listener.afterDamage(entity, source, baseDamageTaken, damageTaken, blocked);
			});

	@FunctionalInterface
	public interface AfterDamage {
		void afterDamage(class_1309 entity, class_1282 source, float baseDamageTaken, float damageTaken, boolean blocked);
	}
}
