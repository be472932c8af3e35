// Stand-in for the Bukkit server API (not part of the plug-in): the materials the plug-in names and a few common drops, with their legacy ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COMMAND(137), STAINED_GLASS_PANE(160), DIAMOND(264), IRON_INGOT(265),
    GOLD_INGOT(266), STICK(280), EGG(344), BONE(352), ROTTEN_FLESH(367), EYE_OF_ENDER(381), MONSTER_EGG(383),
    EXP_BOTTLE(384), BOOK_AND_QUILL(386), EMERALD(388);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    // The material of a legacy id, or null for an id this stand-in does not list.
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
