package net.jalnetia.sinyal.dunya;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.korku.YankiAvi;

/**
 * Hava olayları: uygun en az bir oyuncu varken her Overworld gecesi %25 sessiz geceye,
 * %25 fırtınaya çekilir, geri kalanı normal gece. Olay uygun oyunculara duyurulur,
 * gündüz olunca (zorlanmadıysa) biter. Kayıt tutulmaz; sunucu değişince sıfırlanır.
 */
public final class HavaOlaylari {

    // son çekiliş yapılan gün
    private static long sonGece = -1;
    /**
     * Empty means no event. Otherwise it holds "sessiz" or "firtina" from the draw, or whatever
     * zorla was given.
     */
    private static String olay = "";
    private static MinecraftServer sonSunucu;
    private static boolean zorlandi;

    private HavaOlaylari() {}

    /** Olaylara açık oyuncu: dördüncü gün notu var, son huzur yok ve Overworld'de. */
    private static boolean uygun(class_3222 o) {
        List<String> b = HikayeVeri.bayraklar(o);
        return b.contains("not:m_gun4") && !b.contains("son_huzur")
                && o.method_51469().method_27983() == class_1937.field_25179;
    }

    /** O oyuncunun gördüğü olay; zorlanmışsa uygunluk aranmaz. */
    public static String simdiki(class_3222 o) {
        if (olay.isEmpty()) return "";
        return zorlandi || uygun(o) ? olay : "";
    }

    /** Olayı elle ayarlar; boş değilse herkese geçerli olur ve duyurulur. */
    public static void zorla(MinecraftServer s, String yeni) {
        olay = yeni;
        zorlandi = !yeni.isEmpty();
        duyur(s);
    }

    public static void tick(MinecraftServer s) {
        // A different server instance drops all state, so no event carries over to another world.
        if (s != sonSunucu) { sonSunucu = s; olay = ""; sonGece = -1; zorlandi = false; }
        class_3218 w = s.method_30002();
        long saat = w.method_8532() % 24000L;
        long gun = w.method_8532() / 24000L;
        // Time of day in ticks: for example, 37000 is day 1 at 13000, the first night tick.
        boolean gece = saat >= 13000L && saat < 23000L;
        if (!gece) { if (!olay.isEmpty() && !zorlandi) olay = ""; return; }
        if (gun == sonGece) return; // bu gece zaten çekildi
        // The night is marked before the eligibility check. If nobody qualifies at that moment,
        // this night gets no draw.
        sonGece = gun;
        boolean kimse = s.method_3760().method_14571().stream().noneMatch(HavaOlaylari::uygun);
        if (kimse) return; // uygun kimse yoksa bu gece çekiliş yok
        int zar = w.method_8409().method_43048(100);
        // 0-24 gives quiet, 25-49 gives storm, 50-99 gives nothing. A draw replaces a forced event
        // while zorlandi stays set, so the drawn event then reaches every player.
        olay = zar < 25 ? "sessiz" : zar < 50 ? "firtina" : "";
        duyur(s);
    }

    private static void duyur(MinecraftServer s) {
        if (olay.isEmpty()) return;
        for (class_3222 o : s.method_3760().method_14571())
            if (zorlandi || uygun(o))
                YankiAvi.denizMetin(o, class_2561.method_43471("deniz.sinyal.hava." + olay));
    }
}
