/*
 * Flat quad particles turned toward a given direction instead of the camera, drawn twice with
 * opposite rotations so both faces show. The factories pass their velocity arguments as that
 * direction, and its length sets the quad size. The tick override does not call super, so the base
 * tick never runs for these quads. Isik gives a lit splash that lasts 3 ticks, and Iz gives a
 * randomly spun mark that fades near the end of a long life. Huzme is a separate drifting particle
 * that pulses once.
 */
package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11944;
import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.joml.Quaternionf;

/**
 * Kameraya donmeyen, verilen yone bakan duz parcacik: kisa omurlu isik lekesi ya da uzun
 * omurlu iz. Iki yuzlu cizilir.
 */
@Environment(EnvType.CLIENT)
public class DuzParcacik extends class_3940 {

    /**
     * Rotation taking +Z onto the given direction, used for the front face.
     */
    private final Quaternionf yon;
    /**
     * Front rotation turned half a turn about Y, used for the back face.
     */
    private final Quaternionf arka;
    private final boolean isik;
    /**
     * Starting alpha that every later fade is scaled from.
     */
    private final float tabanAlfa;

    protected DuzParcacik(class_638 dunya, double x, double y, double z, double nx, double ny, double nz,
                          class_4002 dokular, class_5819 rastgele, boolean isik) {
        super(dunya, x, y, z, dokular.method_18139(rastgele));

        double boy = Math.sqrt(nx * nx + ny * ny + nz * nz);
        // A zero-length direction falls back to straight up with size 1; for example (0,0.5,0)
        // keeps its direction and gives size 0.5.
        if (boy < 0.0001) { ny = 1; boy = 1; }
        // +Z yuzey normalini verilen yone cevirir
        yon = new Quaternionf().rotationTo(0, 0, 1, (float) (nx / boy), (float) (ny / boy), (float) (nz / boy));
        // Only marks get the random spin about their own normal.
        if (!isik) yon.rotateZ(rastgele.method_43057() * 6.283f); // izin dokusunu rastgele dondurur

        arka = new Quaternionf(yon).rotateY((float) Math.PI); // arka yuz icin ters yon

        this.isik = isik;
        // The quad size comes from the direction vector's length, so callers choose the size
        // through the velocity arguments.
        this.field_17867 = (float) boy;
        this.field_3850 = 0;
        this.field_3869 = 0;
        this.field_3852 = 0;
        this.field_3844 = 0;
        this.field_3862 = false;

        if (isik) {
            // Lasts 3 ticks: alpha goes 0.36, 0.27, 0.18, and the particle is removed on the
            // fourth call.
            this.field_3847 = 3;
            this.tabanAlfa = 0.45f;
            method_74305(1.0f, 0.97f, 0.88f);
        } else {
            // Lasts 160 to 239 ticks.
            this.field_3847 = 160 + rastgele.method_43048(80);
            this.tabanAlfa = 0.75f;
            method_74305(1.0f, 1.0f, 1.0f);
        }
        method_74308(tabanAlfa);
    }

    @Override
    public void method_3070() {
        // field_3866 is advanced by hand against the field_3847 lifetime, because super is not
        // called.
        if (field_3866++ >= field_3847) { method_3085(); return; }
        float t = (float) field_3866 / field_3847;
        if (isik) {
            method_74308(tabanAlfa * (1f - t * 0.6f)); // yanarken soluklasir
        } else {
            // Alpha stays full until 60% of the lifetime, then falls linearly; with a 200-tick
            // life it is 0.375 at tick 160.
            method_74308(tabanAlfa * Math.min(1f, (1f - t) * 2.5f)); // omrunun sonlarina dogru soner
        }
    }

    public class_3940.class_8981 method_55245() {
        // Uses the stored rotation on every frame, whatever the camera does.
        return (s, kamera, t) -> s.set(yon);
    }

    public void method_3074(class_11944 s, class_4184 kamera, float t) {
        // The same quad is drawn with the front and back rotations.
        method_60373(s, kamera, yon, t);
        method_60373(s, kamera, arka, t);
    }

    @Override
    protected int method_3068(float t) {
        // Light splashes use the constant 15728880 instead of the light at their position.
        return isik ? 15728880 : super.method_3068(t);
    }

    protected class_3940.class_11941 method_74255() { return class_3940.class_11941.field_62641; }

    @Environment(EnvType.CLIENT)
    public static class Isik implements class_707<class_2400> {
        private final class_4002 dokular;
        public Isik(class_4002 dokular) { this.dokular = dokular; }

        @Override
        public class_703 method_3090(class_2400 tip, class_638 dunya,
                                     double x, double y, double z, double vx, double vy, double vz, class_5819 rastgele) {
            // The velocity arguments become the surface direction; the particle never moves.
            return new DuzParcacik(dunya, x, y, z, vx, vy, vz, dokular, rastgele, true);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Iz implements class_707<class_2400> {
        private final class_4002 dokular;
        public Iz(class_4002 dokular) { this.dokular = dokular; }

        @Override
        public class_703 method_3090(class_2400 tip, class_638 dunya,
                                     double x, double y, double z, double vx, double vy, double vz, class_5819 rastgele) {
            return new DuzParcacik(dunya, x, y, z, vx, vy, vz, dokular, rastgele, false);
        }
    }

    /**
     * Kisa omurlu, tam parlak isik huzmesi parcacigi: gorunmez baslar, bir kez belirip soner.
     */
    @Environment(EnvType.CLIENT)
    public static class Huzme extends class_3940 {

        /**
         * Velocity arguments are ignored; the particle drifts with its own random speed of up to
         * ±0.005 on each axis.
         */
        protected Huzme(class_638 dunya, double x, double y, double z, class_4002 dokular, class_5819 rastgele) {
            super(dunya, x, y, z, dokular.method_18139(rastgele));
            // Lasts 8 to 15 ticks, with a size from 0.18 to 0.43.
            this.field_3847 = 8 + rastgele.method_43048(8);          // kisa: anlik bir parilti
            this.field_17867 = 0.18f + rastgele.method_43057() * 0.25f;
            this.field_3852 = (rastgele.method_43057() - 0.5f) * 0.01f;
            this.field_3869 = (rastgele.method_43057() - 0.5f) * 0.01f;
            this.field_3850 = (rastgele.method_43057() - 0.5f) * 0.01f;
            this.field_3844 = 0;
            this.field_3862 = false;
            method_74305(1.0f, 0.97f, 0.90f);
            method_74308(0f); // gorunmez baslar
        }

        @Override
        public void method_3070() {
            // Unlike the quads, super runs, so aging and drift follow the base tick.
            super.method_3070();
            float t = (float) field_3866 / field_3847;
            float parilti = (float) Math.sin(Math.PI * t);
            // The sine peaks at half of the lifetime; with a 10-tick life, alpha is 0.31 at tick 5
            // and near 0 at both ends.
            method_74308(0.31f * parilti); // omru boyunca bir kez belirip soner
        }

        @Override
        protected int method_3068(float t) { return 15728880; }

        protected class_3940.class_11941 method_74255() { return class_3940.class_11941.field_62641; }

        @Environment(EnvType.CLIENT)
        public static class Fabrika implements class_707<class_2400> {
            private final class_4002 dokular;
            public Fabrika(class_4002 dokular) { this.dokular = dokular; }

            @Override
            public class_703 method_3090(class_2400 tip, class_638 dunya,
                                         double x, double y, double z, double vx, double vy, double vz, class_5819 rastgele) {
                return new Huzme(dunya, x, y, z, dokular, rastgele);
            }
        }
    }
}
