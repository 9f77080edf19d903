/*
 * A hovering hostile body without gravity that drifts toward the nearest player within 24 blocks,
 * ignoring creative and spectator players. On a timer it screams, darkening nearby players and
 * calling one or two sizinti creatures through Yaratiklar.sizintiCagir, and it strikes when in
 * reach. Its velocity is handled by hand each tick: damped, nudged toward the player or jittered
 * in place, then written back.
 */
package net.jalnetia.sinyal.varlik;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** Havada suzulen beden; ciglik atarak yakina sizintilar cagirir. */
public class SesbasVarligi extends class_1588 {
    /**
     * Countdown to the next scream. It starts at 60 and only counts down while there is a target.
     */
    private int ciglikT = 60;
    private int vurusBekleme;

    public SesbasVarligi(class_1299<? extends class_1588> tur, class_1937 dunya) {
        super(tur, dunya);
        this.method_5875(true);
        // It drops 8 experience.
        this.field_6194 = 8;
    }

    public static class_5132.class_5133 ozellikler() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 16.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23717, 28.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_73183() instanceof class_3218 dunya)) return;
        class_1657 hedef = dunya.method_18460(this, 24.0);
        if (hedef != null && (hedef.method_68878() || hedef.method_7325())) hedef = null;

        // Velocity decays by 0.85 each tick. With a push of 0.035, speed levels off near 0.035 /
        // 0.15 ≈ 0.23 blocks per tick.
        class_243 hiz = this.method_18798().method_1021(0.85);
        if (hedef != null) {
            // It aims 0.8 above the player's eyes so that it hovers over their head.
            class_243 istenen = hedef.method_33571().method_1031(0.0, 0.8, 0.0);
            class_243 yon = istenen.method_1020(this.method_73189());
            double uzak = yon.method_1033();
            // Inside 2.2 blocks the push stops and the damping slows it down.
            if (uzak > 2.2) hiz = hiz.method_1019(yon.method_1029().method_1021(0.035));
            this.method_5988().method_6226(hedef, 30.0F, 30.0F);

            // While the player is 14 or more blocks away the timer keeps falling below zero, so it
            // screams the moment the player comes within 14.
            if (--ciglikT <= 0 && uzak < 14.0) {
                // The next gap is 140 to 199 ticks.
                ciglikT = 140 + this.field_5974.method_43048(60);
                dunya.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_38060, class_3419.field_15251, 1.6F, 0.75F);
                dunya.method_65096(class_2398.field_38002,
                        this.method_23317(), this.method_23318() + 0.4, this.method_23321(), 12, 0.6, 0.6, 0.6, 0.05);
                // Ciglik kendi etrafinda bir dehset halesi de uretir.
                for (class_1657 p : dunya.method_8390(class_1657.class,
                        this.method_5829().method_1014(10.0), q -> !q.method_7325())) {
                    p.method_6092(new class_1293(class_1294.field_38092, 80));
                }
                // 1 + nextInt(2) calls in one or two sizinti.
                Yaratiklar.sizintiCagir(dunya, this.method_24515(), 1 + this.field_5974.method_43048(2));
            }
            // The hit cooldown only counts down while a target exists.
            if (vurusBekleme > 0) vurusBekleme--;
            // Hits come at least 20 ticks apart, within 1.6 blocks.
            if (uzak < 1.6 && vurusBekleme == 0) {
                vurusBekleme = 20;
                this.method_6121(dunya, hedef);
            }
        } else {
            // Hedefsizken yerinde hafifce suzulur.
            hiz = hiz.method_1031((this.field_5974.method_43058() - 0.5) * 0.01, Math.sin(this.field_6012 * 0.05) * 0.004, (this.field_5974.method_43058() - 0.5) * 0.01);
        }
        this.method_18799(hiz);

        // Uses the entity's age, so the particle shows every 6th tick with or without a target.
        if (field_6012 % 6 == 0) {
            dunya.method_65096(class_2398.field_38004,
                    this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 1, 0.2, 0.2, 0.2, 0.0);
        }
    }

    /**
     * It takes no fall damage.
     */
    @Override public boolean method_5747(double mesafe, float carpan, class_1282 kaynak) { return false; }

    @Override protected class_3414 method_5994() { return class_3417.field_28081; }
    @Override protected class_3414 method_6011(class_1282 kaynak) { return class_3417.field_37347; }
    @Override protected class_3414 method_6002() { return class_3417.field_38065; }
    /**
     * All of its sounds play at a fixed pitch of 1.4.
     */
    @Override public float method_6017() { return 1.4F; }
}
