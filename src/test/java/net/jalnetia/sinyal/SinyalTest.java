/*
 * Checks that starting the shared game runs the mod's entrypoints. A block, an entity's default
 * attributes and a network receiver must all be registered afterwards.
 */
package net.jalnetia.sinyal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.jalnetia.sinyal.ag.CevapPayload;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;
import net.minecraft.class_7923;

/** Mod yüklenince bloklarını, eşyalarını, varlıklarını ve paketlerini kaydeder. */
class SinyalTest {
	@Test
	void yuklenincekaydeder() {
		// Only `al()` is needed, not a reset, because registration happens once when the game is
		// first built.
		Oyun.al();
		assertEquals(Sinyal.id("radyo"), class_7923.field_41175.method_10221(SinyalBloklari.RADYO));
		assertNotNull(FabricDefaultAttributeRegistry.get(SinyalVarliklar.GOLGE));
		assertTrue(ServerPlayNetworking.hasReceiver(CevapPayload.ID));
	}
}
