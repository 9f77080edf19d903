package net.jalnetia.sinyal.client;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5218;
import net.jalnetia.sinyal.SinyalSesleri;

/**
 * Keeps a list of marked world folder names and provides the screen shown when leaving one.
 *
 * The record of which worlds are marked lives in the game's config folder, not in the world.
 */
@Environment(EnvType.CLIENT)
public final class DorduncuDuvar {

    private DorduncuDuvar() {}

    /** True while GitmeEkrani itself moves the client on to the next screen. */
    public static boolean izin;

    private static Path dosya() {
        return FabricLoader.getInstance().getConfigDir().resolve("sinyal-dunyalar.txt");
    }

    /**
     * Loaded once on first use, with one name per line. Duplicate lines collapse into one entry.
     */
    private static Set<String> dunyalar;

    private static Set<String> liste() {
        if (dunyalar == null) {
            dunyalar = new HashSet<>();
            try {
                // A missing or unreadable file leaves the set empty. The next recorded world then
                // rewrites the file with only what is in memory.
                if (Files.exists(dosya())) dunyalar.addAll(Files.readAllLines(dosya(), StandardCharsets.UTF_8));
            } catch (Exception ignored) {}
        }
        return dunyalar;
    }

    /** Call while the integrated server is still running; without it nothing is recorded. */
    public static void dunyaKaydet(class_310 istemci) {
        if (istemci.method_1576() == null) return;
        try {
            Path kok = istemci.method_1576().method_27050(class_5218.field_24188).toAbsolutePath().normalize();
            // Only the folder's own name is kept, so two worlds in different directories with the
            // same folder name count as one.
            String ad = kok.getFileName().toString();
            // The file is written only when the name is new. If the write fails, the name stays in
            // memory and is not written again this session. Line order follows the HashSet, not
            // insertion order.
            if (liste().add(ad)) Files.write(dosya(), List.copyOf(liste()), StandardCharsets.UTF_8);
        } catch (Exception ignored) {}
    }

    /** Whether any world has been recorded at all. */
    public static boolean herhangiDunya() { return !liste().isEmpty(); }

    public static boolean isaretli(String klasor) { return liste().contains(klasor); }

    /** Black screen that briefly shows a message, then leaves with the given text. */
    @Environment(EnvType.CLIENT)
    public static class GitmeEkrani extends class_437 {

        private final class_2561 cikisYazisi;
        /**
         * Timing runs from construction: the message is visible between 350 and 1500 ms, and the
         * exit comes after 1700 ms, checked on tick.
         */
        private final long baslangic = System.currentTimeMillis();
        private boolean bitti;

        public GitmeEkrani(class_2561 cikisYazisi) {
            super(class_2561.method_43473());
            this.cikisYazisi = cikisYazisi;
            class_310.method_1551().method_1483().method_4873(
                    class_1109.method_4757(SinyalSesleri.FISILTI, 0.7F, 1.0F));
        }

        public boolean method_25421() { return true; }
        public boolean method_25422() { return false; }

        @Override public void method_25420(class_332 ctx, int fareX, int fareY, float t) {
            ctx.method_25294(0, 0, field_22789, field_22790, 0xFF000000);
        }

        @Override public void method_25394(class_332 ctx, int fareX, int fareY, float t) {
            super.method_25394(ctx, fareX, fareY, t);
            long gecen = System.currentTimeMillis() - baslangic;
            if (gecen > 350 && gecen < 1500) {
                class_2561 metin = class_2561.method_43471("menu.sinyal.gitme");
                ctx.method_51448().pushMatrix();
                ctx.method_51448().translate(field_22789 / 2F, field_22790 / 2F);
                ctx.method_51448().scale(2.5F, 2.5F);
                // Drawn in the 2.5x space around the centre, shifted left by half the text width
                // and up by 4.
                ctx.method_51439(field_22793, metin, -field_22793.method_27525(metin) / 2, -4, 0xFF4FF2D6, false);
                ctx.method_51448().popMatrix();
            }
        }

        public void method_25393() {
            long gecen = System.currentTimeMillis() - baslangic;
            // bitti makes the exit happen only once, even if further ticks arrive.
            if (gecen > 1700 && !bitti) {
                bitti = true;
                izin = true;
                // izin is reset in finally, so it cannot stay true if method_73360 throws.
                try { class_310.method_1551().method_73360(cikisYazisi); }
                finally { izin = false; }
            }
        }
    }
}
