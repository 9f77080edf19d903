package net.jalnetia.sinyal.dunya;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.jalnetia.sinyal.SinyalParcaciklar;
import net.jalnetia.sinyal.hikaye.HikayeVeri;

/**
 * Deniz'in izleri: izleme aşamasında, bir son görülmediyse, Overworld'de ara sıra oyuncunun
 * yakınında yere kısa bir ayak izi sırası bırakılır. İzler yalnız parçacıktır, kısa sürede söner.
 */
public final class DenizIzleri {

    private DenizIzleri() {}

    private static boolean sonGoruldu(class_3222 o) {
        List<String> b = HikayeVeri.bayraklar(o);
        return b.contains("son_yanki") || b.contains("son_sessizlik")
                || b.contains("son_gizli") || b.contains("son_huzur");
    }

    public static void tick(class_3222 o) {
        if (!HikayeVeri.bayraklar(o).contains("izleme") || sonGoruldu(o)) return;
        class_3218 dunya = o.method_51469();
        if (dunya.method_27983() != class_1937.field_25179) return;
        class_5819 r = o.method_59922();
        long simdi = dunya.method_75260();
        String t = HikayeVeri.degisken(o, "iz_t");
        // İlk geçişte yalnız bekleme kurulur.
        if (t == null) {
            HikayeVeri.degiskenAyarla(o, "iz_t", String.valueOf(simdi + 20L * (60 + r.method_43048(120))));
            return;
        }
        if (simdi < Long.parseLong(t)) return;
        // Sonraki iz 2-5 dakika sonra.
        HikayeVeri.degiskenAyarla(o, "iz_t", String.valueOf(simdi + 20L * (120 + r.method_43048(180))));
        izBirak(dunya, o, r);
    }

    /** Oyuncudan 8-12 blok ötede başlayıp ona doğru gelen 4-7 adımlık iz sırası. */
    private static void izBirak(class_3218 dunya, class_3222 o, class_5819 r) {
        double aci = r.method_43058() * Math.PI * 2;
        double yx = Math.cos(aci), yz = Math.sin(aci); // yürüyüş yönü, oyuncuya doğru
        double mesafe = 8 + r.method_43048(5);
        double bx = o.method_23317() - yx * mesafe, bz = o.method_23321() - yz * mesafe;
        int adim = 4 + r.method_43048(4);
        for (int i = 0; i < adim; i++) {
            // İz sol/sağ dönüşümlü, yönün iki yanına.
            double yan = i % 2 == 0 ? 0.18 : -0.18;
            double x = bx + yx * i * 0.8 - yz * yan, z = bz + yz * i * 0.8 + yx * yan;
            class_2338 alt = zemin(dunya, x, o.method_23318(), z);
            if (alt == null) continue;
            // Adet 0: vektör izin yönü (yukarı) ve boyudur.
            dunya.method_65096(SinyalParcaciklar.IZ, x, alt.method_10264() + 1.015, z,
                    0, 0, 0.35 + r.method_43057() * 0.15, 0, 1.0);
        }
    }

    /** Oyuncu hizasının 2 üstünden 6 blok aşağıya, üstü hava olan sağlam zemin; yoksa null. */
    private static class_2338 zemin(class_3218 dunya, double x, double y, double z) {
        class_2338 p = class_2338.method_49637(x, y + 2, z);
        for (int i = 0; i < 6; i++) {
            class_2338 alt = p.method_10074();
            if (dunya.method_8320(p).method_26215()
                    && dunya.method_8320(alt).method_26206(dunya, alt, class_2350.field_11036)) return alt;
            p = alt;
        }
        return null;
    }
}
