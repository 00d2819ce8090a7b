package com.sysalin.xosotructiepv2.objects.locals;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the twelve earthly branches (zodiac days): Name is its unaccented name as the server takes
 * it, Desc its Vietnamese name as the lunar calendar gives it.
 */
public class ConGiap {
    private String Name;
    private String Desc;

    public ConGiap(String name, String desc) {
        Name = name;
        Desc = desc;
    }

    /**
     * The twelve branches in their order, Tý first.
     */
    public static List<ConGiap> getList() {
        String[] names = {"Ti", "Suu", "Dan", "Mao", "Thin", "Ty", "Ngo", "Mui", "Than", "Dau", "Tuat", "Hoi"};
        String[] descs = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
        List<ConGiap> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new ConGiap(names[i], descs[i]));
        }
        return list;
    }

    public String getName() {
        return Name;
    }

    public String getDesc() {
        return Desc;
    }
}
