/*
 * A ground monster driven by standard goals that hunts players, pounces and bites, but breaks off
 * when isiktanKac is called with a light position. kacis is a countdown shared by both methods.
 * isiktanKac sets it to 40 and paths away, and each tick while it is above zero the target is
 * cleared so the targeting goal cannot resume the chase.
 */
package net.jalnetia.sinyal.varlik;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** Oyuncuya saldiran, isik gelince cekilen beden. */
public class SizintiVarligi extends class_1588 {
    /**
     * Ticks left of fleeing; zero means it may hunt again.
     */
    private int kacis;

    public SizintiVarligi(class_1299<? extends class_1588> tur, class_1937 dunya) {
        super(tur, dunya);
        // It drops 3 experience.
        this.field_6194 = 3;
    }

    public static class_5132.class_5133 ozellikler() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23719, 0.33)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 24.0);
    }

    /** Isik kaynaginin ters yonune kacar ve hedefini birakir. */
    public void isiktanKac(class_243 isik) {
        // A new path is made only when under 10 ticks are left. Repeated light hits during the
        // first 30 ticks of a flight just refresh the timer.
        if (kacis < 10) {
            // The path target is 9 blocks away from the light along the line through it. For
            // example, standing at (0,64,0) with light at (3,64,4) gives direction (-0.6,0,-0.8)
            // and target (-5.4,64,-7.2), reached at speed 1.7.
            class_243 uzak = this.method_73189().method_1019(this.method_73189().method_1020(isik).method_1029().method_1021(9.0));
            method_5942().method_6337(uzak.field_1352, uzak.field_1351, uzak.field_1350, 1.7);
        }
        kacis = 40;
        method_5980(null);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Clearing the target each tick matters because the targeting goal would otherwise lock
        // onto a player again.
        if (kacis > 0) {
            kacis--;
            method_5980(null); // isiktan kacinca kimseyi kovalamaz
        }
    }

    @Override protected void method_5959() {
        // Lower numbers have higher priority. Swimming comes first, then a 0.38 pounce, melee at
        // 1.25x speed, wandering and finally looking around.
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(2, new class_1359(this, 0.38F));
        field_6201.method_6277(3, new class_1366(this, 1.25, false));
        field_6201.method_6277(6, new class_1394(this, 0.8));
        field_6201.method_6277(7, new class_1376(this));
        // It targets any player, with a visibility check.
        field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override protected class_3414 method_5994() { return class_3417.field_28081; }
    @Override protected class_3414 method_6011(class_1282 k) { return class_3417.field_14593; }
    @Override protected class_3414 method_6002() { return class_3417.field_37359; }
    /**
     * The pitch varies randomly between 0.6 and 0.8.
     */
    @Override public float method_6017() { return 0.6F + field_5974.method_43057() * 0.2F; }
}
