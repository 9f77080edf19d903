/*
 * Registers four simple particle types in the particle registry under the mod namespace and holds
 * each in a static field; SIS uses the default simple type, while ISIK, HUZME and IZ pass true.
 */
package net.jalnetia.sinyal;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public final class SinyalParcaciklar {
	/** Sis parçacığı. */
	public static final class_2400 SIS = class_2378.method_10230(class_7923.field_41180,
			Sinyal.id("sis"), FabricParticleTypes.simple());
	/** Işık parçacığı; uzaktayken de görünür. */
	public static final class_2400 ISIK = class_2378.method_10230(class_7923.field_41180,
			Sinyal.id("isik"), FabricParticleTypes.simple(true));
	/** Huzme parçacığı; uzaktayken de görünür. */
	public static final class_2400 HUZME = class_2378.method_10230(class_7923.field_41180,
			Sinyal.id("huzme"), FabricParticleTypes.simple(true));
	/** İz parçacığı; uzaktayken de görünür. */
	public static final class_2400 IZ = class_2378.method_10230(class_7923.field_41180,
			Sinyal.id("iz"), FabricParticleTypes.simple(true));

	private SinyalParcaciklar() {}

	/**
	 * Has no body; calling it from onInitialize loads the class, which runs the static
	 * initializers that perform the registrations.
	 */
	public static void kaydet() {}
}
