/*
 * A client settings screen that lays out three volume sliders, seven on/off buttons, a test button
 * and a done button in one centred column 250 pixels wide. Each control is bound to a static field
 * of SinyalAyarlar through a getter and setter lambda pair, and writes that field as soon as it
 * changes. Closing the screen calls SinyalAyarlar.kaydet() and then shows the screen held in
 * onceki. Other code can set the static flag, and tick then opens the screen on the next client
 * tick.
 */
package net.jalnetia.sinyal.client;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Sinyal'in ayar ekranı: ses kaydırıcıları ve açma/kapama düğmeleri.
 *
 * Değerler SinyalAyarlar'a anında yazılır; ekran kapanınca kaydedilir.
 */
@Environment(EnvType.CLIENT)
public class AyarEkrani extends class_437 {

    // true ise ekran bir sonraki istemci tick'inde açılır.
    public static boolean acilacak;

    private final class_437 onceki;

    public AyarEkrani(class_437 onceki) {
        super(class_2561.method_43471("ayar.sinyal.baslik"));
        this.onceki = onceki;
    }

    /** Bekleyen ayar-ekranını istemci döngüsünde açar. */
    public static void tick(class_310 client) {
        if (acilacak) {
            acilacak = false;
            // The flag is cleared before opening, so the screen opens once per request. The value
            // read from field_1755 becomes onceki, the screen restored on close.
            client.method_1507(new AyarEkrani(client.field_1755));
        }
    }

    @Override
    protected void method_25426() {
        int genislik = 250;
        int solX = this.field_22789 / 2 - genislik / 2;
        // The top row is clamped to at least 26 so the column stays below the title drawn at y 15.
        // For example, a height of 240 gives 240/2 - 136 = -16, so 26 is used.
        int ustY = Math.max(26, this.field_22790 / 2 - 136);
        int aralik = 23;

        this.method_37063(new Kaydirici(solX, ustY, genislik, "ayar.sinyal.jumpscare_ses",
                () -> SinyalAyarlar.jumpscareSes, v -> SinyalAyarlar.jumpscareSes = v));
        this.method_37063(new Kaydirici(solX, ustY + aralik, genislik, "ayar.sinyal.hayvan_ses",
                () -> SinyalAyarlar.hayvanSes, v -> SinyalAyarlar.hayvanSes = v));
        this.method_37063(new Kaydirici(solX, ustY + aralik * 2, genislik, "ayar.sinyal.genel_ses",
                () -> SinyalAyarlar.genelSes, v -> SinyalAyarlar.genelSes = v));

        // Button rows follow the three slider rows with an extra 8 pixel gap. Row k sits at ustY +
        // 23*k + 8, so row 3 is at ustY + 77.
        this.dugme(solX, ustY + aralik * 3 + 8, genislik, "ayar.sinyal.jumpscare", () -> SinyalAyarlar.jumpscare, v -> SinyalAyarlar.jumpscare = v);
        this.dugme(solX, ustY + aralik * 4 + 8, genislik, "ayar.sinyal.hayvan", () -> SinyalAyarlar.hayvan, v -> SinyalAyarlar.hayvan = v);
        this.dugme(solX, ustY + aralik * 5 + 8, genislik, "ayar.sinyal.evcil", () -> SinyalAyarlar.evcil, v -> SinyalAyarlar.evcil = v);
        this.dugme(solX, ustY + aralik * 6 + 8, genislik, "ayar.sinyal.titreme", () -> SinyalAyarlar.titreme, v -> SinyalAyarlar.titreme = v);
        this.dugme(solX, ustY + aralik * 7 + 8, genislik, "ayar.sinyal.dorduncu_duvar", () -> SinyalAyarlar.dorduncuDuvar, v -> SinyalAyarlar.dorduncuDuvar = v);
        // The last row is split in two: each half is 250/2 - 2 = 123 wide, and the second one
        // starts at solX + 127, leaving a 4 pixel gap.
        this.dugme(solX, ustY + aralik * 8 + 8, genislik / 2 - 2, "ayar.sinyal.ortam", () -> SinyalAyarlar.ortam, v -> SinyalAyarlar.ortam = v);
        this.dugme(solX + genislik / 2 + 2, ustY + aralik * 8 + 8, genislik / 2 - 2, "ayar.sinyal.gurultu", () -> SinyalAyarlar.gurultu, v -> SinyalAyarlar.gurultu = v);

        // Each press takes the next name in DENEMELER in turn. Counts 0 to 4 use the five names,
        // and count 5 wraps back to index 0.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("ayar.sinyal.dene"),
                        b -> AniKorkuEkrani.baslat(DENEMELER[deneme++ % DENEMELER.length], true))
                .method_46434(solX, ustY + aralik * 9 + 16, genislik / 2 - 2, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_5244.field_24334, b -> this.method_25419())
                .method_46434(solX + genislik / 2 + 2, ustY + aralik * 9 + 16, genislik / 2 - 2, 20).method_46431());
    }

    // Deneme döngüsü — art arda basıldığında farklı türler.
    private static final String[] DENEMELER = {"hayvan_koyun", "hayvan_koylu", "hayvan_inek", "hayvan_domuz", "hayvan_tavuk"};
    /**
     * Because the counter is static, the cycle position carries over when the screen is reopened.
     */
    private static int deneme = 0;

    private void dugme(int x, int y, int w, String anahtar, Supplier<Boolean> al, Consumer<Boolean> ver) {
        // The label is built from the getter when the button is created. A press flips the value
        // through the setter and then reads the getter again, so the text shows the stored field.
        this.method_37063(class_4185.method_46430(etiket(anahtar, al.get()), b -> {
                    ver.accept(!al.get());
                    b.method_25355(etiket(anahtar, al.get()));
                }).method_46434(x, y, w, 20).method_46431());
    }

    private static class_2561 etiket(String anahtar, boolean on) {
        // The text is the translated key, then ": ", then one of two shared texts chosen by on.
        return class_2561.method_43471(anahtar).method_27693(": ")
                .method_10852(on ? class_5244.field_24332 : class_5244.field_24333);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The title is drawn after super, so it appears over the widgets, centred horizontally at
        // y 15.
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFF4FF2D6);
    }

    @Override
    public void method_25419() {
        // Settings are saved before the screen change, so they are stored even when field_22787 is
        // null.
        SinyalAyarlar.kaydet();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.onceki);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class Kaydirici extends class_357 {
        private final String anahtar;
        private final Consumer<Float> ver;

        Kaydirici(int x, int y, int w, String anahtar, Supplier<Float> al, Consumer<Float> ver) {
            super(x, y, w, 20, class_2561.method_43473(), al.get());
            this.anahtar = anahtar;
            this.ver = ver;
            // The getter's value is passed to super as the starting value, and the label is
            // refreshed here so the percentage shows at once.
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // The value is shown as a rounded percentage: 0.456 displays as 46%.
            this.method_25355(class_2561.method_43471(anahtar).method_27693(": " + Math.round(this.field_22753 * 100.0) + "%"));
        }

        @Override
        protected void method_25344() {
            // Each change is pushed through the setter as a float, so the setting updates while
            // the slider moves.
            this.ver.accept((float) this.field_22753);
        }
    }
}
